/*
 * Static lookup tables for a metronome's rhythm model, built once during class initialization and
 * afterwards only read through the singleton's getters. noteVolumes turns a NoteValue into the
 * beats it plays, each with an accent and a length scaled so NoteWhole is 1.0. noteGroupings
 * lists, for six plain notes, the ways that length can be split into other NoteValues, and every
 * element it uses is also a key of noteVolumes and noteSymbols. noteSymbols pairs each NoteValue
 * with one character. bpmValues and tempoMarkings are fixed tempo tables that do not depend on the
 * maps.
 */
package app.metronome.listeners;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Holds all of its data in static fields; INSTANCE exists so that callers can reach the tables
 * through instance getters.
 */
public final class NoteTables {
    /**
     * Maps a NoteValue to the ordered beats it sounds: one MusicBeat for a plain note or rest, and
     * two to four for a grouping. Rests use Accent.Silent and notes Accent.Normal, while a
     * grouping marks its silent slot by position; for example,
     * GroupingTripletOfEighthAndRestAndEighth is Normal, Silent, Normal. The double is a length
     * where NoteWhole is 1.0, so GroupingBeamOfDottedEighthAndSixteenth gives 0.1875 + 0.0625 =
     * 0.25, the NoteQuarter length.
     */
    public static final Map<NoteValue, List<MusicBeat>> noteVolumes;
    /**
     * Pairs the same 34 NoteValues that are keyed in noteVolumes with one character each; a
     * NoteValue that is not a key gives null from get.
     */
    public static final Map<NoteValue, Character> noteSymbols;
    /**
     * Keyed only by the six plain notes from NoteWhole down to NoteThirtySecond, so rests,
     * NoteDottedEighth and groupings get null from get. Each value is a list of options, and each
     * option is an ordered list of NoteValues whose noteVolumes lengths add up to the key's
     * length; the first option is always the key alone. For example, NoteQuarter (0.25) offers
     * [NoteDottedEighth, NoteSixteenth] = 0.1875 + 0.0625 and [GroupingBeamOfTwoSixteenth,
     * NoteEighth] = 0.125 + 0.125.
     */
    public static final Map<NoteValue, List<List<NoteValue>>> noteGroupings;
    /**
     * Holds 39 tempos in strictly ascending order from 40 to 208, with wider gaps at higher
     * speeds: steps of 2 up to 60, 3 up to 72, 4 up to 120, 6 up to 144 and 8 up to 208. A tempo
     * that is not in the list, such as 61, has no index, so indexOf would return -1.
     */
    public static final List<Integer> bpmValues = CollectionsKt.listOf(40, 42, 44, 46, 48, 50, 52, 54, 56, 58, 60, 63, 66, 69, 72, 76, 80, 84, 88, 92, 96, 100, 104, 108, 112, 116, 120, 126, 132, 138, 144, 152, 160, 168, 176, 184, 192, 200, 208);
    /**
     * Triples of (lower BPM, upper BPM, name) in ascending order that cover 40 to 208 with no
     * gaps. Each upper bound equals the next lower bound; for example, 45 closes Grave and opens
     * Lento. Which name a boundary tempo gets therefore depends on whether the caller's comparison
     * is inclusive at the low end or the high end. The outer bounds 40 and 208 match the first and
     * last bpmValues.
     */
    public static final List<Triple<Integer, Integer, String>> tempoMarkings = CollectionsKt.listOf(new Triple<>(40, 45, "Grave"), new Triple<>(45, 60, "Lento"), new Triple<>(60, 66, "Larghetto"), new Triple<>(66, 76, "Adagio"), new Triple<>(76, 108, "Andante"), new Triple<>(108, 120, "Moderato"), new Triple<>(120, 168, "Allegro"), new Triple<>(168, 200, "Presto"), new Triple<>(200, 208, "Prestissimo"));
    /**
     * Created during class initialization before the static block below assigns the three maps, so
     * the constructor must not read them; it is empty.
     */
    public static final NoteTables INSTANCE = new NoteTables();

    static {
        // The 34 characters paired here are all distinct, so a reverse lookup from character to
        // NoteValue would be unambiguous.
        Pair<NoteValue, Character> wholeNoteSymbol = TuplesKt.to(NoteValue.NoteWhole, '1');
        Pair<NoteValue, Character> halfNoteSymbol = TuplesKt.to(NoteValue.NoteHalf, '2');
        Pair<NoteValue, Character> quarterNoteSymbol = TuplesKt.to(NoteValue.NoteQuarter, '3');
        Pair<NoteValue, Character> eighthNoteSymbol = TuplesKt.to(NoteValue.NoteEighth, '4');
        Pair<NoteValue, Character> dottedEighthNoteSymbol = TuplesKt.to(NoteValue.NoteDottedEighth, '\u0388');
        Pair<NoteValue, Character> sixteenthNoteSymbol = TuplesKt.to(NoteValue.NoteSixteenth, '5');
        Pair<NoteValue, Character> thirtySecondNoteSymbol = TuplesKt.to(NoteValue.NoteThirtySecond, '6');
        Pair<NoteValue, Character> wholeRestSymbol = TuplesKt.to(NoteValue.RestWhole, '0');
        Pair<NoteValue, Character> halfRestSymbol = TuplesKt.to(NoteValue.RestHalf, '7');
        Pair<NoteValue, Character> quarterRestSymbol = TuplesKt.to(NoteValue.RestQuarter, '8');
        Pair<NoteValue, Character> eighthRestSymbol = TuplesKt.to(NoteValue.RestEighth, '9');
        Pair<NoteValue, Character> sixteenthRestSymbol = TuplesKt.to(NoteValue.RestSixteenth, '/');
        Pair<NoteValue, Character> thirtySecondRestSymbol = TuplesKt.to(NoteValue.RestThirtySecond, ';');
        Pair<NoteValue, Character> tripletOfHalfSymbol = TuplesKt.to(NoteValue.GroupingTripletOfHalf, '\u03a1');
        Pair<NoteValue, Character> tripletOfQuarterSymbol = TuplesKt.to(NoteValue.GroupingTripletOfQuarter, 'Q');
        Pair<NoteValue, Character> beamOfTwoEighthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfTwoEighth, 't');
        Pair<NoteValue, Character> tripletOfRestAndBeamOfTwoEighthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfRestAndBeamOfTwoEighth, 'c');
        Pair<NoteValue, Character> tripletOfEighthAndRestAndEighthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfEighthAndRestAndEighth, 'h');
        Pair<NoteValue, Character> tripletOfBeamOfTwoEighthAndRestSymbol = TuplesKt.to(NoteValue.GroupingTripletOfBeamOfTwoEighthAndRest, 'e');
        Pair<NoteValue, Character> beamOfFourSixteenthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfFourSixteenth, 'r');
        Pair<NoteValue, Character> beamOfTwoSixteenthAndEighthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfTwoSixteenthAndEighth, '*');
        Pair<NoteValue, Character> beamOfEighthAndTwoSixteenthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfEighthAndTwoSixteenth, '\\');
        Pair<NoteValue, Character> beamOfDottedEighthAndSixteenthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfDottedEighthAndSixteenth, (char) 8226);
        Pair<NoteValue, Character> beamOfSixteenthAndDottedEighthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfSixteenthAndDottedEighth, ':');
        Pair<NoteValue, Character> beamOfSixteenthAndEighthAndSixteenthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfSixteenthAndEighthAndSixteenth, ',');
        Pair<NoteValue, Character> tripletOfEighthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfEighth, 'R');
        Pair<NoteValue, Character> beamOfTwoSixteenthSymbol = TuplesKt.to(NoteValue.GroupingBeamOfTwoSixteenth, 'u');
        Pair<NoteValue, Character> tripletOfSixteenthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfSixteenth, 'S');
        Pair<NoteValue, Character> tripletOfRestAndBeamOfTwoSixteenthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfRestAndBeamOfTwoSixteenth, 'o');
        Pair<NoteValue, Character> tripletOfSixteenthAndRestAndSixteenthSymbol = TuplesKt.to(NoteValue.GroupingTripletOfSixteenthAndRestAndSixteenth, 'n');
        // Kotlin's mapOf keeps insertion order, so iterating noteSymbols visits the plain notes,
        // then the rests, then the groupings, in the order they are listed here.
        noteSymbols = MapsKt.mapOf(wholeNoteSymbol, halfNoteSymbol, quarterNoteSymbol, eighthNoteSymbol, dottedEighthNoteSymbol, sixteenthNoteSymbol, thirtySecondNoteSymbol, wholeRestSymbol, halfRestSymbol, quarterRestSymbol, eighthRestSymbol, sixteenthRestSymbol, thirtySecondRestSymbol, tripletOfHalfSymbol, tripletOfQuarterSymbol, beamOfTwoEighthSymbol, tripletOfRestAndBeamOfTwoEighthSymbol, tripletOfEighthAndRestAndEighthSymbol, tripletOfBeamOfTwoEighthAndRestSymbol, beamOfFourSixteenthSymbol, beamOfTwoSixteenthAndEighthSymbol, beamOfEighthAndTwoSixteenthSymbol, beamOfDottedEighthAndSixteenthSymbol, beamOfSixteenthAndDottedEighthSymbol, beamOfSixteenthAndEighthAndSixteenthSymbol, tripletOfEighthSymbol, beamOfTwoSixteenthSymbol, tripletOfSixteenthSymbol, tripletOfRestAndBeamOfTwoSixteenthSymbol, tripletOfSixteenthAndRestAndSixteenthSymbol, TuplesKt.to(NoteValue.GroupingTripletOfBeamOfTwoSixteenthAndRest, 'q'), TuplesKt.to(NoteValue.GroupingBeamOfFourThirtySecond, 's'), TuplesKt.to(NoteValue.GroupingBeamOfTwoThirtySecond, 'v'), TuplesKt.to(NoteValue.GroupingTripletOfThirtySecond, 'T'));
        // Plain lengths halve at each step (1.0, 0.5, 0.25, 0.125, 0.0625, 0.03125), and a dotted
        // value is 1.5 times its base: 0.125 × 1.5 = 0.1875. Triplet members get one third of a
        // two-note span: 0.25 / 3 ≈ 0.0833 for eighths, 0.125 / 3 ≈ 0.0417 for sixteenths and
        // 0.0625 / 3 ≈ 0.0208 for thirty-seconds. Their sums therefore match exact lengths only up
        // to double rounding, and an exact equality check on a summed triplet can miss by a
        // rounding error.
        noteVolumes = MapsKt.mapOf(TuplesKt.to(NoteValue.NoteWhole, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 1.0d))), TuplesKt.to(NoteValue.NoteHalf, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.5d))), TuplesKt.to(NoteValue.NoteQuarter, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.25d))), TuplesKt.to(NoteValue.NoteEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.125d))), TuplesKt.to(NoteValue.NoteDottedEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.1875d))), TuplesKt.to(NoteValue.NoteSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.NoteThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.03125d))), TuplesKt.to(NoteValue.RestWhole, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 1.0d))), TuplesKt.to(NoteValue.RestHalf, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.5d))), TuplesKt.to(NoteValue.RestQuarter, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.25d))), TuplesKt.to(NoteValue.RestEighth, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.125d))), TuplesKt.to(NoteValue.RestSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.0625d))), TuplesKt.to(NoteValue.RestThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.03125d))), TuplesKt.to(NoteValue.GroupingTripletOfHalf, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.3333333333333333d), new MusicBeat(Accent.Normal, 0.3333333333333333d), new MusicBeat(Accent.Normal, 0.3333333333333333d))), TuplesKt.to(NoteValue.GroupingTripletOfQuarter, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.16666666666666666d), new MusicBeat(Accent.Normal, 0.16666666666666666d), new MusicBeat(Accent.Normal, 0.16666666666666666d))), TuplesKt.to(NoteValue.GroupingBeamOfTwoEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.125d), new MusicBeat(Accent.Normal, 0.125d))), TuplesKt.to(NoteValue.GroupingTripletOfRestAndBeamOfTwoEighth, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d))), TuplesKt.to(NoteValue.GroupingTripletOfEighthAndRestAndEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Silent, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d))), TuplesKt.to(NoteValue.GroupingTripletOfBeamOfTwoEighthAndRest, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Silent, 0.08333333333333333d))), TuplesKt.to(NoteValue.GroupingBeamOfFourSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.GroupingBeamOfTwoSixteenthAndEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.125d))), TuplesKt.to(NoteValue.GroupingBeamOfEighthAndTwoSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.125d), new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.GroupingBeamOfDottedEighthAndSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.1875d), new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.GroupingBeamOfSixteenthAndDottedEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.1875d))), TuplesKt.to(NoteValue.GroupingBeamOfSixteenthAndEighthAndSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.125d), new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.GroupingTripletOfEighth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d), new MusicBeat(Accent.Normal, 0.08333333333333333d))), TuplesKt.to(NoteValue.GroupingBeamOfTwoSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.0625d), new MusicBeat(Accent.Normal, 0.0625d))), TuplesKt.to(NoteValue.GroupingTripletOfSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d))), TuplesKt.to(NoteValue.GroupingTripletOfRestAndBeamOfTwoSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Silent, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d))), TuplesKt.to(NoteValue.GroupingTripletOfSixteenthAndRestAndSixteenth, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Silent, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d))), TuplesKt.to(NoteValue.GroupingTripletOfBeamOfTwoSixteenthAndRest, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Normal, 0.041666666666666664d), new MusicBeat(Accent.Silent, 0.041666666666666664d))), TuplesKt.to(NoteValue.GroupingBeamOfFourThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d))), TuplesKt.to(NoteValue.GroupingBeamOfTwoThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d))), TuplesKt.to(NoteValue.GroupingBeamOfFourThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d), new MusicBeat(Accent.Normal, 0.03125d))), TuplesKt.to(NoteValue.GroupingTripletOfThirtySecond, CollectionsKt.listOf(new MusicBeat(Accent.Normal, 0.020833333333333332d), new MusicBeat(Accent.Normal, 0.020833333333333332d), new MusicBeat(Accent.Normal, 0.020833333333333332d))));
        // Options mix plain notes, rests and grouping entries, and a grouping counts as one
        // element but plays several beats. For example, the NoteHalf option
        // [GroupingTripletOfEighth, GroupingTripletOfEighth] has two elements that expand through
        // noteVolumes into six beats of about 0.0833, 0.5 in total. NoteThirtySecond has only
        // itself as an option, so it cannot be split further.
        noteGroupings = MapsKt.mapOf(TuplesKt.to(NoteValue.NoteWhole, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteWhole), CollectionsKt.listOf(NoteValue.NoteHalf, NoteValue.NoteHalf), CollectionsKt.listOf(NoteValue.RestHalf, NoteValue.NoteHalf), CollectionsKt.listOf(NoteValue.GroupingTripletOfHalf), CollectionsKt.listOf(NoteValue.NoteQuarter, NoteValue.NoteQuarter, NoteValue.NoteQuarter, NoteValue.NoteQuarter), CollectionsKt.listOf(NoteValue.GroupingTripletOfQuarter, NoteValue.GroupingTripletOfQuarter))), TuplesKt.to(NoteValue.NoteHalf, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteHalf), CollectionsKt.listOf(NoteValue.NoteQuarter, NoteValue.NoteQuarter), CollectionsKt.listOf(NoteValue.RestQuarter, NoteValue.NoteQuarter), CollectionsKt.listOf(NoteValue.GroupingTripletOfQuarter), CollectionsKt.listOf(NoteValue.GroupingBeamOfTwoEighth, NoteValue.GroupingBeamOfTwoEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfEighth, NoteValue.GroupingTripletOfEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfRestAndBeamOfTwoEighth, NoteValue.GroupingTripletOfRestAndBeamOfTwoEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfEighthAndRestAndEighth, NoteValue.GroupingTripletOfEighthAndRestAndEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfBeamOfTwoEighthAndRest, NoteValue.GroupingTripletOfBeamOfTwoEighthAndRest), CollectionsKt.listOf(NoteValue.GroupingBeamOfFourSixteenth, NoteValue.GroupingBeamOfFourSixteenth), CollectionsKt.listOf(NoteValue.RestSixteenth, NoteValue.NoteSixteenth, NoteValue.RestSixteenth, NoteValue.NoteSixteenth, NoteValue.RestSixteenth, NoteValue.NoteSixteenth, NoteValue.RestSixteenth, NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.GroupingBeamOfTwoSixteenthAndEighth, NoteValue.GroupingBeamOfTwoSixteenthAndEighth), CollectionsKt.listOf(NoteValue.GroupingBeamOfEighthAndTwoSixteenth, NoteValue.GroupingBeamOfEighthAndTwoSixteenth), CollectionsKt.listOf(NoteValue.GroupingBeamOfDottedEighthAndSixteenth, NoteValue.GroupingBeamOfDottedEighthAndSixteenth), CollectionsKt.listOf(NoteValue.GroupingBeamOfSixteenthAndDottedEighth, NoteValue.GroupingBeamOfSixteenthAndDottedEighth), CollectionsKt.listOf(NoteValue.GroupingBeamOfSixteenthAndEighthAndSixteenth, NoteValue.GroupingBeamOfSixteenthAndEighthAndSixteenth))), TuplesKt.to(NoteValue.NoteQuarter, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteQuarter), CollectionsKt.listOf(NoteValue.NoteEighth, NoteValue.NoteEighth), CollectionsKt.listOf(NoteValue.RestEighth, NoteValue.NoteEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfRestAndBeamOfTwoEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfEighthAndRestAndEighth), CollectionsKt.listOf(NoteValue.GroupingTripletOfBeamOfTwoEighthAndRest), CollectionsKt.listOf(NoteValue.GroupingBeamOfFourSixteenth), CollectionsKt.listOf(NoteValue.RestSixteenth, NoteValue.NoteSixteenth, NoteValue.RestSixteenth, NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.GroupingBeamOfTwoSixteenth, NoteValue.NoteEighth), CollectionsKt.listOf(NoteValue.NoteEighth, NoteValue.GroupingBeamOfTwoSixteenth), CollectionsKt.listOf(NoteValue.NoteDottedEighth, NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.NoteSixteenth, NoteValue.NoteDottedEighth), CollectionsKt.listOf(NoteValue.NoteSixteenth, NoteValue.NoteEighth, NoteValue.NoteSixteenth))), TuplesKt.to(NoteValue.NoteEighth, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteEighth), CollectionsKt.listOf(NoteValue.NoteSixteenth, NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.RestSixteenth, NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.GroupingTripletOfSixteenth), CollectionsKt.listOf(NoteValue.GroupingTripletOfRestAndBeamOfTwoSixteenth), CollectionsKt.listOf(NoteValue.GroupingTripletOfSixteenthAndRestAndSixteenth), CollectionsKt.listOf(NoteValue.GroupingTripletOfBeamOfTwoSixteenthAndRest), CollectionsKt.listOf(NoteValue.GroupingBeamOfFourThirtySecond))), TuplesKt.to(NoteValue.NoteSixteenth, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteSixteenth), CollectionsKt.listOf(NoteValue.NoteThirtySecond, NoteValue.NoteThirtySecond), CollectionsKt.listOf(NoteValue.RestThirtySecond, NoteValue.NoteThirtySecond), CollectionsKt.listOf(NoteValue.GroupingTripletOfThirtySecond))), TuplesKt.to(NoteValue.NoteThirtySecond, CollectionsKt.listOf(CollectionsKt.listOf(NoteValue.NoteThirtySecond))));
    }

    /**
     * Private so that INSTANCE stays the only object; it sets nothing because all state is static.
     */
    private NoteTables() {
    }

    /**
     * Returns the shared static map itself, not a copy. Because the return type is a raw Map,
     * callers must cast keys to NoteValue and values to List of MusicBeat.
     */
    public final Map getNoteVolumes() {
        return noteVolumes;
    }

    /**
     * Returns the same shared map as noteSymbols; under the raw type its values come back as
     * Object and are Character at runtime.
     */
    public final Map getNoteSymbols() {
        return noteSymbols;
    }

    /**
     * Returns a raw-typed view of noteGroupings, which gives null for any key other than the six
     * plain notes.
     */
    public final Map getNoteGroupings() {
        return noteGroupings;
    }

    /**
     * Returns the shared ascending tempo list as a raw List; its elements are Integer.
     */
    public final List getBpmValues() {
        return bpmValues;
    }

    /**
     * Returns the shared list of (low, high, name) Triples as a raw List.
     */
    public final List getTempoMarkings() {
        return tempoMarkings;
    }
}
