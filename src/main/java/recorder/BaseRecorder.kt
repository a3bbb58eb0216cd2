/*
 * Turns the samples in shortBuffer, of which totalSamples are valid, into a file. Both writers
 * first copy the tail chosen by percentDuration through savedSamples; writeWavFile then puts a
 * 44-byte PCM header before the raw little-endian samples, while writeM4aFile feeds them to an AAC
 * encoder and muxes its output into MP4. Both report progress through the optional RecordCallback,
 * and sampleRate and channelCount must describe the samples for either file to play at the right
 * speed.
 */
package recorder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/**
 * Holds recorded mono 16-bit samples and writes them out as audio files. The recording itself
 * fills the buffers (AudioRecorder); a save writes the last part of them, [percentDuration] of
 * the whole, as M4A (AAC) or WAV.
 */
open class BaseRecorder {

    /** Told how far a save has got, 0 to 1; returning false stops the save. */
    fun interface RecordCallback {
        fun onValue(value: Double): Boolean
    }

    protected var outputFile: File? = null
    protected var audioFormat: String = "raw"
    protected var frameIndex = 0
    protected var sampleRate = 44100
    protected var channelCount = 1
    protected var byteBuffer: ByteBuffer? = null
    /**
     * When null, savedSamples still returns count samples, all zero, so a save writes silence of
     * that length.
     */
    protected var shortBuffer: ShortBuffer? = null
    protected var totalSamples = 0
    protected var frameMillis = 0
    protected var frameCount = 0
    protected var framePeaks: IntArray? = null
    protected var frameBins: IntArray? = null
    protected var frameDBs: FloatArray? = null

    fun samplesPerFrame(): Int = 1024

    fun numberOfFrames(): Int = frameCount

    /** The samples to save: the last [percentDuration] of the recording. */
    private fun savedSamples(percentDuration: Float): ShortArray {
        // Clamped to 0..1 and truncated: 441,000 samples at 0.25 give 110,250, read from index
        // 330,750, the last quarter.
        val count = (totalSamples * percentDuration.coerceIn(0f, 1f)).toInt()
        val samples = ShortArray(count)
        val buffer = shortBuffer ?: return samples
        buffer.position(totalSamples - count)
        buffer.get(samples)
        // The relative get moved the position; rewinding leaves it at 0.
        buffer.rewind()
        return samples
    }

    @Throws(IOException::class)
    protected fun writeWavFile(file: File, percentDuration: Float, callback: RecordCallback?) {
        val samples = savedSamples(percentDuration)
        val dataSize = samples.size * 2
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8, that is 44 - 8 + dataSize. Format 1 is PCM;
        // for 44,100 Hz mono the byte rate is 88,200 and the block align 2.
        header.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channelCount.toShort())
        header.putInt(sampleRate).putInt(sampleRate * channelCount * 2)
        header.putShort((channelCount * 2).toShort()).putShort(16)
        header.put("data".toByteArray()).putInt(dataSize)
        FileOutputStream(file).use { out ->
            out.write(header.array())
            // One frame of 1024 samples per write; the short view shares the chunk's little-endian
            // order and starts at its beginning after clear.
            val chunk = ByteBuffer.allocate(samplesPerFrame() * 2).order(ByteOrder.LITTLE_ENDIAN)
            var written = 0
            while (written < samples.size) {
                val count = minOf(samplesPerFrame(), samples.size - written)
                chunk.clear()
                chunk.asShortBuffer().put(samples, written, count)
                out.write(chunk.array(), 0, count * 2)
                written += count
                // Progress after each chunk, for example 0.5 then 1.0 for 2048 samples; with no
                // samples the loop never runs and the callback is never called.
                if (callback != null && !callback.onValue(written.toDouble() / samples.size)) break
            }
        }
    }

    /** AAC in an MP4 container, through the platform encoder; any encoder failure is an IOException. */
    @Throws(IOException::class)
    protected fun writeM4aFile(file: File, percentDuration: Float, callback: RecordCallback?) {
        val samples = savedSamples(percentDuration)
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount)
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000)
        val codec: MediaCodec
        val muxer: MediaMuxer
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            muxer = MediaMuxer(file.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: RuntimeException) {
            throw IOException(e)
        }
        try {
            codec.start()
            val info = MediaCodec.BufferInfo()
            var track = -1
            var read = 0
            var inputDone = false
            var outputDone = false
            // Each pass feeds at most one input buffer and drains at most one output buffer, each
            // wait capped at 10,000 microseconds.
            while (!outputDone) {
                if (!inputDone) {
                    val index = codec.dequeueInputBuffer(10_000)
                    if (index >= 0) {
                        val input = codec.getInputBuffer(index)!!
                        input.clear()
                        val count = minOf(input.remaining() / 2, samples.size - read)
                        input.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, read, count)
                        // Start time of this buffer, from the samples before it; the Long multiply
                        // keeps read times 1,000,000 from overflowing Int. 44,100 samples read at
                        // 44,100 Hz give 1,000,000 microseconds.
                        val timeUs = read * 1_000_000L / sampleRate
                        read += count
                        // The last buffer carries END_OF_STREAM; with no samples the first buffer
                        // is empty and ends the stream at once.
                        inputDone = read >= samples.size
                        codec.queueInputBuffer(index, 0, count * 2, timeUs,
                            if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                        if (callback != null && samples.isNotEmpty() && !callback.onValue(read.toDouble() / samples.size)) {
                            break
                        }
                    }
                }
                val index = codec.dequeueOutputBuffer(info, 10_000)
                // The output format, with the encoder's codec-specific data, arrives before any
                // encoded sample, and the muxer needs the track before it starts.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                } else if (index >= 0) {
                    // Config buffers are skipped since the track format already holds that data;
                    // empty buffers, such as a bare end marker, are skipped too.
                    if (track >= 0 && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(index)!!, info)
                    }
                    codec.releaseOutputBuffer(index, false)
                    outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
            // No format change means no track was added and the muxer never started.
            if (track < 0) throw IOException("The encoder gave no output format")
            muxer.stop()
        } catch (e: RuntimeException) {
            throw IOException(e)
        } finally {
            codec.release()
            muxer.release()
        }
    }
}
