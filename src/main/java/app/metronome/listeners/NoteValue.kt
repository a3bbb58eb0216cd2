package app.metronome.listeners

/**
 * A note value, rest or grouping of the metronome. Stored by ordinal (preferences and the
 * setlists table), so new entries go at the end.
 */
enum class NoteValue {
    NoteWhole,
    NoteHalf,
    NoteQuarter,
    NoteEighth,
    NoteDottedEighth,
    NoteSixteenth,
    NoteThirtySecond,
    RestWhole,
    RestHalf,
    RestQuarter,
    RestEighth,
    RestSixteenth,
    RestThirtySecond,
    GroupingTripletOfHalf,
    GroupingTripletOfQuarter,
    GroupingBeamOfTwoEighth,
    GroupingTripletOfRestAndBeamOfTwoEighth,
    GroupingTripletOfEighthAndRestAndEighth,
    GroupingTripletOfBeamOfTwoEighthAndRest,
    GroupingBeamOfFourSixteenth,
    GroupingBeamOfTwoSixteenthAndEighth,
    GroupingBeamOfEighthAndTwoSixteenth,
    GroupingBeamOfDottedEighthAndSixteenth,
    GroupingBeamOfSixteenthAndDottedEighth,
    GroupingBeamOfSixteenthAndEighthAndSixteenth,
    GroupingTripletOfEighth,
    GroupingBeamOfTwoSixteenth,
    GroupingTripletOfSixteenth,
    GroupingTripletOfRestAndBeamOfTwoSixteenth,
    GroupingTripletOfSixteenthAndRestAndSixteenth,
    GroupingTripletOfBeamOfTwoSixteenthAndRest,
    GroupingBeamOfFourThirtySecond,
    GroupingBeamOfTwoThirtySecond,
    GroupingTripletOfThirtySecond,
}
