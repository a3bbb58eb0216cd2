/*
 * Turns a stream of audio samples into windowed FFT spectra and timed sound-level readings.
 * pushSamples fills a buffer of fftSize samples, and each full buffer is windowed, stripped of its
 * mean, transformed, and converted bin by bin into calibrated, weighted, equalized dB values in
 * the frequency, level and peak-hold arrays. Each spectrum's summed power goes into levelHistory
 * and is sent with an interpolated peak on the frame channel. Once responseTime.duration has
 * passed, the stored frames are power-averaged into a reading that is sent on the second channel
 * and logged in records. setFftSize reallocates the per-size arrays under the same lock as
 * pushSamples, and init runs it before reset.
 */
package app.spectrum

import app.curves.WeightingTable468
import app.curves.WeightingTableA
import app.curves.WeightingTableB
import app.curves.WeightingTableC
import app.equalizer.EqualizerBand
import com.solvevia.toolbox.utilities.FFTSize
import com.solvevia.toolbox.utilities.FrequencyFilter
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.WindowFunction
import kotlinx.coroutines.channels.SendChannel
import org.jtransforms.fft.FloatFFT_1D
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow

class SpectrumAnalyzer(
    fftFrameChannel: SendChannel<FftFrameResults>,
    responseTimeChannel: SendChannel<LevelReading>

) {
    private val frameChannel = fftFrameChannel
    private val responseChannel = responseTimeChannel
    private val peakDecayRate = 1.0f
    private val bufferSize = FFTSize.S8192.value
    /**
     * Sizes only the arrays created at construction; init calls setFftSize, which replaces them
     * with arrays of displayBins length.
     */
    private val binCount = bufferSize / 2 - 1
    /**
     * Capacity of levelHistory; frameCount never goes past historyLength - 1.
     */
    private val historyLength = 256

    private var sampleBuffer: FloatArray = FloatArray(bufferSize)
    private var fftProcessor = FloatFFT_1D(bufferSize.toLong())
    private var bufferPos = 0
    private var frameCount = 0
    private var displayBins = FFTSize.S1024.value / 2 - 1

    var frequencies: FloatArray = FloatArray(binCount)
    var levels: FloatArray = FloatArray(binCount)
    /**
     * Starts at -100 dB so that the first computed level of a bin replaces it.
     */
    private var peakHoldLevels: FloatArray = FloatArray(binCount) { -100f }
    var levelHistory: FloatArray = FloatArray(historyLength)
    var peakLevel = 0.0f
    var peakHold = false
        set(value) {
            field = value
        }
    var minLevel = 1000.0f
    var currentLevel = 0.0f
    var averageLevel = 0.0f
    private var warmupFrames = 0
    private var warmupRemaining = warmupFrames
    var overallPeak = 0.0f
    private var energySum = 0.0f
    private var blockCount = 0
    private var lastFrameTime: Long = 0
    private var lastUpdateTime: Long = 0
    private var sampleRate = 44100
    private var correction: Float = 0.0f
    private var inputOffset: Float = 0.0f
    private var windowFunction: WindowFunction = WindowFunction.Hanning
    /**
     * Holds one entry per emitted reading and is cleared by reset.
     */
    val records = ArrayList<DecibelSample>(0)
    private var fftSize = FFTSize.S2048
    var weighting = FrequencyFilter.TypeA
    var responseTime = ResponseTime.Fast
    private var calibration = 82f
    private var frequencyBands: List<EqualizerBand> = emptyList()
    /**
     * Maps a bin's centre frequency to the band gain found for it, and is cleared whenever the
     * bands change.
     */
    private var bandGainCache: HashMap<Float, Float> = hashMapOf()
    var elapsedTime = 0.0f
    private var startTime: Long = 0

    /**
     * elapsedTime grows by one response period per emitted reading, so this turns true once those
     * periods add up to 0.1 s.
     */
    val isReady: Boolean get() = elapsedTime >= 0.1f

    init {
        setFftSize(fftSize)
        reset()
    }

    /**
     * Picks the largest level, with index 1 as the first candidate, and shifts it by a parabola
     * fitted through that level and its two neighbours; a maximum at either end gets no shift.
     * Because levels[k] holds FFT bin k + 1, the frequency uses pk + 1: pk = 9.5 at 44100 Hz and
     * size 2048 gives 10.5 * 44100 / 2048 ≈ 226.1 Hz.
     */
    private fun estimatePeak(freqs: FloatArray, levels: FloatArray, sampleRate: Int, fftSize: Int): Pair<Float, Float> {
        var maxIdx = 1
        for (i in freqs.indices) {
            if (levels[maxIdx] < levels[i]) {
                maxIdx = i
            }
        }
        // Refine the strongest bin by parabolic interpolation with its neighbours
        var del = if (maxIdx <= 0 || maxIdx >= (freqs.size - 1)) {
            0.0f
        } else {
            val alpha = levels[maxIdx + 1]
            val beta = levels[maxIdx - 1]
            val gamma = 4 * levels[maxIdx]
            (alpha - beta) / (gamma - (2.0f * beta) - (2.0f * alpha))
        }
        val pk = maxIdx + del
        val frI = (pk + 1) * sampleRate / fftSize
        return Pair(pk, frI)
    }

    /**
     * Returns a new windowed array, which computeSpectrum assigns back to sampleBuffer.
     */
    private fun applyWindow(frame: FloatArray): FloatArray {
        return when (windowFunction) {
            WindowFunction.Hanning -> WindowFunctions.applyHanning(frame)
            WindowFunction.Hamming -> WindowFunctions.applyHamming(frame)
            WindowFunction.Blackman -> WindowFunctions.applyBlackman(frame)
        }
    }

    private fun computeSpectrum() {
        sampleBuffer = applyWindow(sampleBuffer)

        // Remove the DC offset before the transform
        val offset = sampleBuffer.average().toFloat()
        for (i in sampleBuffer.indices) {
            sampleBuffer[i] -= offset
        }

        // The full complex output needs 2 * size floats; only the first size floats hold samples
        // before realForwardFull writes interleaved real and imaginary parts.
        val fftSpectrum = FloatArray(fftSize.value * 2)
        System.arraycopy(sampleBuffer, 0, fftSpectrum, 0, fftSize.value)

        fftProcessor.realForwardFull(fftSpectrum)

        // Gives the seconds since the last reading and since the last frame, each capped at the
        // response period; the first decides when emitResponse runs, and the second scales the
        // peak-hold decay.
        val dtTime = (System.currentTimeMillis() - lastUpdateTime) / 1000.0f
        val rateTime = min(dtTime, responseTime.duration)
        val frameTime = min((System.currentTimeMillis() - lastFrameTime) / 1000.0f, responseTime.duration)
        var pVals = 0.0
        val sz = fftSize.value

        // Covers bins 1 through displayBins - 1, skipping DC, and bin i lands in slot i - 1. At
        // 44100 Hz and size 2048, bin 10 sits at 44100 * 10 / 2048 ≈ 215.3 Hz.
        for (i in 1 until displayBins) {
            val re = fftSpectrum[2 * i]
            val im = fftSpectrum[2 * i + 1]
            val fr = (sampleRate * 1.0f) * i / sz
            val rsq = re * re + im * im
            // Computes (2|X| / size)², which equals the squared amplitude of a sine centred on
            // this bin.
            var pV = (4 * rsq) / (sz*sz)
            var dB = 10.0f * log10(pV)
            dB = dB + calibration + inputOffset + correction
            dB += weightingAt(i)

            // A cached gain is added directly. Otherwise the bands are scanned: band n covers the
            // range from band n - 1's frequency up to its own, and the first band starts at 0 Hz.
            // With bands at 100 and 1000 Hz, a 215.3 Hz bin takes the second gain. Bins above the
            // last band get no gain and no cache entry, so they are scanned again on every frame.
            if (bandGainCache.containsKey(fr) && bandGainCache[fr] != null) {
                if (bandGainCache[fr] != null) {
                    dB += bandGainCache[fr]!!
                }
            } else {
                for (index in frequencyBands.indices) {
                    val previousBand = if (index == 0) EqualizerBand(0.0f, frequencyBands[index].gain) else frequencyBands[index - 1]
                    val band = frequencyBands[index]
                    val upperFrequency = band.frequency
                    if (fr >= previousBand.frequency && fr < upperFrequency) {
                        bandGainCache[fr] = band.gain
                        dB += band.gain
                    }
                }
            }

            levels[i - 1] = dB
            frequencies[i - 1] = fr
            // Turns the final dB back into power so the frame total adds energies rather than
            // decibels.
            pV = 10.0f.toDouble().pow((dB / 10.0f).toDouble()).toFloat()
            pVals += pV
            // Unless held, the stored peak falls by peakDecayRate dB per second of frame time, and
            // it is then raised to the current level if that is higher.
            if (!peakHold) peakHoldLevels[i - 1] -= peakDecayRate * frameTime
            if (peakHoldLevels[i - 1] < dB) peakHoldLevels[i - 1] = dB
        }

        // Stores the power sum over all bins as one dB figure for this frame.
        levelHistory[frameCount] = 10.0f * log10(pVals).toFloat()

        sendFrame()

        // Because rateTime is capped at the period, this fires once a full period has passed, and
        // elapsedTime then grows by exactly that period.
        if (rateTime >= responseTime.duration) {
            emitResponse()
            elapsedTime += rateTime
        }
    }

    private fun weightingAt(i: Int): Float {
        // Tables are indexed by FFT bin number and chosen by the current size; sizes other than
        // 1024, 2048 and 4096 use the fourth curve. Filters other than A, B, C and 468 add
        // nothing.
        if (i < 0 || i >= fftSize.value)
            return 0.0f

        return when (weighting) {
            FrequencyFilter.TypeA -> {
                when (fftSize) {
                    FFTSize.S1024 -> return WeightingTableA.curveOne[i]
                    FFTSize.S2048 -> return WeightingTableA.curveTwo[i]
                    FFTSize.S4096 -> return WeightingTableA.curveThree[i]
                    else ->
                        return WeightingTableA.curveFour[i]
                }
            }

            FrequencyFilter.TypeB -> {
                when (fftSize) {
                    FFTSize.S1024 -> return WeightingTableB.curveOne[i]
                    FFTSize.S2048 -> return WeightingTableB.curveTwo[i]
                    FFTSize.S4096 -> return WeightingTableB.curveThree[i]
                    else ->
                        return WeightingTableB.curveFour[i]
                }
            }

            FrequencyFilter.TypeC -> {
                when (fftSize) {
                    FFTSize.S1024 -> return WeightingTableC.curveOne[i]
                    FFTSize.S2048 -> return WeightingTableC.curveTwo[i]
                    FFTSize.S4096 -> return WeightingTableC.curveThree[i]
                    else ->
                        return WeightingTableC.curveFour[i]
                }

            }

            FrequencyFilter.Type468 -> {
                when (fftSize) {
                    FFTSize.S1024 -> return WeightingTable468.curveOne[i]
                    FFTSize.S2048 -> return WeightingTable468.curveTwo[i]
                    FFTSize.S4096 -> return WeightingTable468.curveThree[i]
                    else ->
                        return WeightingTable468.curveFour[i]
                }
            }

            else -> {
                0.0f
            }
        }
    }

    private fun sendFrame() {
        // Tracks the loudest single-frame total since the last reset or resetPeaks.
        val currLvl = levelHistory[frameCount]
        if (currLvl > overallPeak) overallPeak = currLvl
        val maxValue = estimatePeak(frequencies, levels, sampleRate, fftSize.value)

        val fftResults = FftFrameResults(
            frequencies,
            levels,
            peakHoldLevels,
            peakBin = maxValue.first,
            peakHz = maxValue.second
        )

        // trySend does not suspend, so a frame the channel cannot take right away is dropped.
        frameChannel.trySend(fftResults)

        // Stops at the last history slot, so after 255 frames in one period each new frame
        // overwrites that slot.
        frameCount = min(frameCount + 1, historyLength - 1)

         lastFrameTime = System.currentTimeMillis()
    }

    private fun emitResponse() {
        var sumPower = 0f
        // Power-averages the frames of this period: 60 and 70 dB give (10^6 + 10^7) / 2 = 5.5 *
        // 10^6, or about 67.4 dB.
        for (i in 0 until frameCount) {
            sumPower += 10.0f.toDouble().pow((levelHistory[i] / 10.0f).toDouble()).toFloat()
        }

        currentLevel = (10.0f * log10(sumPower / frameCount.toFloat()))
        // averageLevel is the power mean of every reading since reset, not the mean of the dB
        // values.
        energySum += 10.0f.toDouble().pow((currentLevel / 10.0f).toDouble()).toFloat()
        blockCount++
        averageLevel = 10f * log10(energySum / blockCount)

        // Only positive levels count toward the minimum and the peak.
        if (currentLevel > 0 && currentLevel < minLevel) {
            minLevel = currentLevel
        }
        if (currentLevel > 0 && currentLevel > peakLevel) {
            peakLevel = currentLevel
        }
        // The next period's history starts again from slot 0.
        frameCount = 0
        lastUpdateTime = System.currentTimeMillis()

        responseChannel.trySend(
            LevelReading(
                responseTime.duration,
                currLvl = currentLevel,
                minLevel,
                peakLevel,
                averageLevel,
                overallPeak
            )
        )
        records.add(DecibelSample(currentLevel, lastUpdateTime))
    }

    private fun accumulateSamples(samples: FloatArray) {
        var i = 0
        // Skip the first buffers after a reset
        if (warmupRemaining > 0) {
            warmupRemaining--
            return
        }
        // Copies in chunks that fit the free buffer space and runs a spectrum each time the buffer
        // fills. For example, 3000 samples pushed into an empty 2048 buffer give one spectrum and
        // leave 952 samples waiting.
        var remainingSamples = samples.size
        while (remainingSamples > 0) {
            val chunk = min(remainingSamples, fftSize.value - bufferPos)
            remainingSamples -= chunk

            for (j in 0 until chunk) {
                sampleBuffer[bufferPos + j] = samples[i + j]
            }

            i += chunk
            bufferPos += chunk

            if (bufferPos >= fftSize.value) {
                computeSpectrum()
                bufferPos = 0
            }
        }
    }

    /**
     * Shares the lock with setFftSize and setFrequencyBands, so buffer and array sizes cannot
     * change while samples are processed.
     */
    @Synchronized
    fun pushSamples(samples: FloatArray) {
        accumulateSamples(samples)
    }

    /**
     * Clears the readings and counters but leaves the spectrum arrays, peak-hold values and
     * settings as they are.
     */
    fun reset() {
        bufferPos = 0
        frameCount = 0
        peakLevel = -1.0f
        minLevel = 1000.0f
        currentLevel = 0.0f
        averageLevel = 0.0f
        energySum = 0.0f
        blockCount = 0
        overallPeak = 0.0f
        lastFrameTime = System.currentTimeMillis()
        lastUpdateTime = 0
        warmupRemaining = warmupFrames
        records.clear()
        startTime = System.currentTimeMillis()
        elapsedTime = 0.0f
        // Because the first period is measured from now, the first reading arrives a full response
        // period after reset.
        lastUpdateTime = System.currentTimeMillis()
    }

    fun resetPeaks() {
        peakLevel = -1.0f
        minLevel = 1000.0f
        overallPeak = -1.0f
        // Held peaks restart at 0 dB here, so until they decay, only levels above 0 dB replace
        // them.
        peakHoldLevels = FloatArray(displayBins) { 0.0f }
    }

    @Synchronized
    fun setFrequencyBands(frequencyBands: List<EqualizerBand>) {
        this.frequencyBands = frequencyBands
        bandGainCache.clear()
    }

    fun setFftSize(fftSize: FFTSize) {
        synchronized (this){
            this.fftSize = fftSize
            // For size 2048 this gives 1023 slots, one for each bin between DC and Nyquist.
            displayBins = fftSize.value / 2 - 1
            frequencies = FloatArray(displayBins)
            levels = FloatArray(displayBins)
            peakHoldLevels = FloatArray(displayBins) { -100f }
            // Buffered samples are dropped, and a new transform is built for the new size.
            levelHistory = FloatArray(historyLength)

            sampleBuffer = FloatArray(fftSize.value)
            bufferPos = 0
            fftProcessor = FloatFFT_1D(fftSize.value.toLong())
        }
    }

    fun setWindowFunction(windowFunction: WindowFunction){
        this.windowFunction = windowFunction
    }

    fun setCalibration(value: Float) {
        calibration = value
    }

    fun setCorrection(value: Float) {
        correction = value
    }

    fun setInputOffset(value: Float) {
        inputOffset = value
    }
}
