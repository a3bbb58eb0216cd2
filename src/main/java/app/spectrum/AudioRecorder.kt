/*
 * Captures microphone audio on a background thread as 16-bit mono PCM at 44.1 kHz. Each
 * 1024-sample read is sent as floats to the constructor's channel, then doubled and appended to a
 * growing little-endian buffer in inherited BaseRecorder state. When stopRecording ends the loop,
 * the same thread computes one peak value per frame. Volatile flags shared with the caller's
 * thread control pause, stop and the save guard, and saveRecording writes M4A with a WAV fallback.
 */
package app.spectrum

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.AutomaticGainControl
import android.os.Build
import android.os.Process
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.progressindicator.zxs.NKoEBMNEyJk
import com.solvevia.toolbox.utilities.toFloatArray
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.channels.SendChannel
import recorder.BaseRecorder
import timber.log.Timber

class AudioRecorder(private val mAudioDataChannel: SendChannel<FloatArray>) : BaseRecorder() {

    inner class RecordingLoop() : Runnable {

        override fun run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)

            val audioSource : Int
            val channelConfiguration : Int
            var minSamples : Int
            var minBytes : Int
            var bytesPerFrame : Int

            var audioRecorder : AudioRecord
            var samplesRead : Int
            var newBufferSize : Int
            var newByteBuffer : ByteBuffer?
            var position : Int
            val audioData : ShortArray
            var testBuffer : ByteBuffer
            var testData : FloatArray

            outputFile = null
            audioFormat = "raw"
            frameIndex = 0
            sampleRate = 44100
            channelCount = 1
            channelConfiguration = AudioFormat.CHANNEL_IN_MONO
            // bytesPerFrame acts as a sample count: each read takes 1024 shorts, so minBytes is
            // 2,048 bytes, about 23 ms at 44.1 kHz.
            bytesPerFrame = 1024
            minBytes = bytesPerFrame * 2
            audioData = ShortArray(bytesPerFrame)
            testBuffer = ByteBuffer.allocateDirect(minBytes)
            minSamples = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT)
            // getMinBufferSize reports bytes, and the size passed to AudioRecord is raised to at
            // least sampleRate * 2 = 88,200 bytes, one second of 16-bit mono.
            if (minSamples < sampleRate * 2) {
                minSamples = sampleRate * 2
            }
            audioSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 9 else 6
            audioRecorder =
                AudioRecord(audioSource, sampleRate, channelConfiguration, AudioFormat.ENCODING_PCM_16BIT, minSamples)
            if (AutomaticGainControl.isAvailable()) {
                val automaticGainControl = AutomaticGainControl.create(audioRecorder.audioSessionId)
                automaticGainControl?.setEnabled(false)
                Timber.i(NKoEBMNEyJk.LazRDpFcm)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activeMicrophones = audioRecorder.activeMicrophones
                activeMicrophones.forEach { activeMicrophone ->
                    if (activeMicrophone.sensitivity > -100 && activeMicrophone.sensitivity < 100) {
                        sensitivity.postValue(-activeMicrophone.sensitivity)
                        Timber.i("activeMicrophone.sensitivity: ${-activeMicrophone.sensitivity}")
                    } else {
                        sensitivity.postValue(36f)
                    }
                }
            } else sensitivity.postValue(36f)
            // Starts at sampleRate * 40 = 1,764,000 bytes, which is 882,000 shorts or 20 seconds
            // of mono audio.
            var swapByteBuffer = ByteBuffer.allocate(sampleRate * 40)
            swapByteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            val swapShortBuffer = swapByteBuffer!!.asShortBuffer()
            byteBuffer = swapByteBuffer
            shortBuffer = swapShortBuffer
            audioRecorder.startRecording()
            while (recording) {
                // While paused or saving, nothing is read or stored and the loop keeps polling
                // these flags.
                if (paused) continue
                if (saving) continue
                // Grows the buffer before a read would overflow it. The whole old buffer is
                // copied, little-endian order is set again because a new ByteBuffer starts
                // big-endian and the short view takes its order when created, and the write
                // position is restored.
                if (shortBuffer!!.remaining() < bytesPerFrame) {
                    newBufferSize = byteBuffer!!.capacity() + sampleRate * 20 // grows by 10 seconds of 16-bit mono audio
                    try {
                        newByteBuffer = ByteBuffer.allocate(newBufferSize)
                    } catch (e: OutOfMemoryError) {
                        // Running out of memory ends recording, but the frame analysis below still
                        // runs on what was captured.
                        recording = false
                        break
                    }
                    position = shortBuffer!!.position()
                    byteBuffer!!.rewind()
                    newByteBuffer!!.put(byteBuffer)
                    byteBuffer = newByteBuffer
                    byteBuffer!!.order(ByteOrder.LITTLE_ENDIAN)
                    byteBuffer!!.rewind()
                    shortBuffer = byteBuffer!!.asShortBuffer()
                    shortBuffer!!.position(position)
                }
                // The 1024 shorts are decoded from the start of testBuffer each time, because read
                // leaves the buffer's position unchanged.
                audioRecorder.read(testBuffer, minBytes)
                testBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(audioData)
                testData = audioData.toFloatArray()
                // The channel gets the samples before doubling. trySend never suspends, so a frame
                // that cannot be delivered at once is dropped.
                mAudioDataChannel.trySend(testData)
                // stored samples are doubled in amplitude
                samplesRead = 0
                while (samplesRead < bytesPerFrame) {
                    // Doubling is done in Int and clamped to the Short range before narrowing, so
                    // samples beyond ±16383 clip.
                    audioData[samplesRead] = (2 * audioData[samplesRead++]).coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                }
                shortBuffer!!.put(audioData)
                continue
            }
            audioRecorder.stop()
            audioRecorder.release()
            // The short position at stop is the number of stored samples, and frames are counted
            // by ceiling division: 1,500 samples at 705 per frame give 2 full frames plus a
            // partial one, so 3.
            totalSamples = shortBuffer!!.position()
            shortBuffer!!.rewind()
            byteBuffer!!.rewind()
            frameMillis = sampleRate * 16 / 1000
            frameCount = totalSamples / samplesPerFrame()
            if (totalSamples % samplesPerFrame() != 0) {
                frameCount = frameCount + 1
            }
            framePeaks = IntArray(frameCount)
            frameBins = null
            frameDBs = null
            // peak amplitude of each frame, stored as its square root
            val frames = numberOfFrames()
            for (frame in 0 until frames) {
                val frameLength = samplesPerFrame()
                // Each frame's peak is its largest absolute sample, with positions past the end of
                // the buffer counted as 0. A peak of 10,000 is stored as 100.
                var gain : Short = -1
                for (sample in 0 until frameLength) {
                    val value : Short = if (shortBuffer!!.remaining() > 0) {
                        Math.abs(shortBuffer!!.get().toInt()).toShort()
                    } else {
                        0
                    }
                    if (gain < value) gain = value
                }
                framePeaks!![frame] = Math.sqrt(gain.toDouble()).toInt()
            }
            shortBuffer!!.rewind()
            return
        }
    }

    /**
     * These flags are volatile because the caller's thread sets them and the recording thread
     * polls them in its loop.
     */
    @Volatile
    private var paused = false
    @Volatile
    private var recording = false
    private var thread : Thread? = null
    private var loop : RecordingLoop? = null
    @Volatile
    private var saving = false

    private val sensitivity = MutableLiveData<Float>(0f)
    val sensitivityData : LiveData<Float>
        get() = sensitivity

    /**
     * An interrupt while waiting is swallowed, so this can return before the thread has finished.
     */
    private fun joinThread(thread : Thread?) {
        if (thread != null) {
            if (thread.isAlive) {
                try {
                    thread.join()
                } catch (e : InterruptedException) {
                }
            }
        }
    }

    val isActive : Boolean
        get() = thread != null && recording

    fun isPausedState(): Boolean {
        return paused
    }

    fun isSavingState(): Boolean {
        return saving
    }

    /**
     * A save in progress blocks starting. An active recording is stopped and joined first, so only
     * one recording thread runs at a time.
     */
    fun startRecording() {
        if (isSavingState()) return
        if (recording)
            stopRecording()
        recording = true
        paused = false
        loop = RecordingLoop()
        thread = Thread(loop)
        thread!!.start()
    }

    fun pauseRecording() {
        paused = true
    }

    fun resumeRecording() {
        paused = false
    }

    /**
     * Because of the join, the recorded samples and frame peaks are complete when this returns,
     * unless the wait was interrupted.
     */
    fun stopRecording() {
        recording = false
        paused = true
        joinThread(thread)
        thread = null
    }

    /**
     * Setting saving stops a running loop from storing samples. An IOException from the M4A writer
     * deletes the partial file and falls back to WAV. If WAV also fails, the file is removed and
     * false is returned. Other exceptions from the M4A writer propagate.
     */
    fun saveRecording(fileToSave : File, percentDuration : Float, callback: BaseRecorder.RecordCallback?): Boolean {
        saving = true
        var success = true
        try {
            writeM4aFile(fileToSave, percentDuration, callback)
            Timber.i(
                "Saved M4A file: " + fileToSave.name + ", percent duration: " + percentDuration
                        + ", with bytes: " + fileToSave.length()
            )
        } catch (t: IOException) {
            Timber.e(t)
            if (fileToSave.exists()) {
                fileToSave.delete()
            }
            try {
                writeWavFile(fileToSave, percentDuration, callback)
                Timber.i("Saved WAV file: " + fileToSave.name + ", with bytes: " + fileToSave.length())
            } catch (th: Exception) {
                Timber.e(th)
                if (fileToSave.exists()) {
                    fileToSave.delete()
                }
                success = false
            }
        } finally {
            // saving is reset however the save ends, including when an exception propagates.
            saving = false
        }
        return success
    }
}
