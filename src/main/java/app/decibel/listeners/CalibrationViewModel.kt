package app.decibel.listeners

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.spectrum.AudioRecorder
import app.spectrum.FftFrameResults
import app.spectrum.LevelReading
import app.spectrum.SpectrumAnalyzer
import com.solvevia.toolbox.database.decibel.RecordingDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import recording.db.RecordingDao

/**
 * The sound level meter, shared by the decibel screens: the microphone recorder feeds its samples
 * to the analyzer, whose level readings every screen observes; the saved recordings are in
 * [recordingDao].
 */
class CalibrationViewModel(application: Application) : AndroidViewModel(application) {

    private val sampleChannel = Channel<FloatArray>(Channel.UNLIMITED)
    private val frameChannel = Channel<FftFrameResults>(Channel.CONFLATED)
    private val readingChannel = Channel<LevelReading>(Channel.UNLIMITED)

    private val analyzer = SpectrumAnalyzer(frameChannel, readingChannel)
    val recorder = AudioRecorder(sampleChannel)
    val recordingDao: RecordingDao = RecordingDatabase.getDatabase(application).recordingDao()

    private val reading = MutableLiveData<LevelReading>()
    val levelReading: LiveData<LevelReading> = reading

    /** The latest microphone samples, for the oscilloscope. */
    private val latestSamples = MutableLiveData<FloatArray>()
    val samples: LiveData<FloatArray> = latestSamples

    private val recording = MutableLiveData(false)
    val isRecording: LiveData<Boolean> = recording

    private val saving = MutableLiveData(false)

    /** How far a save has got, 0 to 1. */
    val savePercent = MutableLiveData<Double>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            for (samples in sampleChannel) {
                analyzer.pushSamples(samples)
                latestSamples.postValue(samples)
            }
        }
        viewModelScope.launch {
            for (next in readingChannel) reading.value = next
        }
    }

    fun meter(): SpectrumAnalyzer = analyzer

    fun isSaving(): MutableLiveData<Boolean> = saving

    /** Starts metering from the microphone. */
    fun play() {
        recorder.startRecording()
        recording.postValue(true)
    }

    /** Stops metering; the recorded samples stay for a save. */
    fun stop() {
        recorder.stopRecording()
        recording.postValue(false)
    }

    /** Starts a new measurement: statistics and recorded samples are dropped. */
    fun reset() {
        analyzer.reset()
        if (recorder.isActive) recorder.startRecording()
    }

    /** Clears the statistics of a stopped meter. */
    fun refresh() {
        analyzer.reset()
    }

    override fun onCleared() {
        recorder.stopRecording()
        sampleChannel.close()
        frameChannel.close()
        readingChannel.close()
    }
}
