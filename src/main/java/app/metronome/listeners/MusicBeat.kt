/*
 * Immutable pairing of one beat's accent with its duration.
 */
package app.metronome.listeners

data class MusicBeat(val beatType: Accent, val beatDuration: Double)
