package app.metronome.listeners

/** How a beat sounds: the bar's first beat, an ordinary beat, or a rest. */
enum class Accent { Accented, Normal, Silent }
