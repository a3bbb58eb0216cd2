/*
 * Feeds Robolectric's AudioRecord a generated sine tone and lets a caller wait in real time for
 * the app to react. install stores the amplitude, grants the recording permission and registers a
 * source whose reads fill each buffer and then sleep as long as that audio would last. Changing
 * amplitude later takes effect on the next read. waitFor polls a condition while letting the main
 * looper run.
 */
package com.solvevia.toolbox.decibel

import android.Manifest
import com.solvevia.toolbox.AppLaunch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/** A microphone hearing a steady 1 kHz tone of the given amplitude (of full scale), in real time. */
object Microphone {
    /**
     * Written on the calling thread and read on the audio-reading thread, so it is volatile.
     */
    @Volatile
    var amplitude = 0.1

    fun install(amplitude: Double) {
        this.amplitude = amplitude
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A sample counter shared by every read after this install, so the sine runs on across
        // buffers; one 1 kHz cycle spans 44.1 samples.
        var phase = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInDirectBuffer(buffer: java.nio.ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // Writes little-endian 16-bit PCM; absolute puts leave the caller's buffer
                    // position untouched.
                    val shorts = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
                    for (i in 0 until sizeInBytes / 2) {
                        // Full scale is 32767, so amplitude 0.1 peaks near 3276.
                        val value = Microphone.amplitude * 32767 * sin(2 * PI * 1000 * phase++ / 44100)
                        shorts.putShort(i * 2, value.toInt().toShort())
                    }
                    // Paces the reads in real time: 4096 bytes are 2048 samples, which sleep 2048
                    // * 1000 / 44100 = 46 ms.
                    Thread.sleep(sizeInBytes / 2 * 1000L / 44100)
                    return sizeInBytes
                }
            }
        }
    }

    /** Runs the app until [done], waiting in real time for the meter's threads. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Returns at the deadline without failing, so the caller's next assertion reports a
        // timeout.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            AppLaunch.idle(50)
        }
    }
}
