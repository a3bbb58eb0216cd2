/*
 * Encodes a string as a PDF417 barcode into a BitMatrix. encode checks the format, loads optional
 * hints into the encoder or local defaults, then encodeLowLevel generates the symbol, rotates it
 * when its shape does not match the requested size, and picks the largest whole scale that fits.
 * toBitMatrix finally copies the rows into a matrix with a blank margin on every side.
 */
package barcode.pdf417;

import barcode.common.BitMatrix;
import barcode.pdf417.encoder.Compaction;
import barcode.pdf417.encoder.Dimensions;
import barcode.pdf417.encoder.Pdf417Encoder;
import barcode.writer.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.writer.Writer2;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer2 {

    /**
     * Allocates the matrix with margin cells on each side, then writes rows bottom-up: the first
     * row lands at y = height - margin - 1, so the image is flipped vertically. With margin 30 and
     * 5 rows, height is 65 and rows fill y = 34 down to 30. Every row is read up to the length of
     * rows[0].
     */
    private static BitMatrix toBitMatrix(byte[][] rows, int margin) {
        BitMatrix output = new BitMatrix((margin * 2) + rows[0].length, (margin * 2) + rows.length);
        output.clear();
        int y = (output.getHeight() - margin) - 1;
        for (byte[] row : rows) {
            for (int x = 0; x < rows[0].length; ++x) {
                if (row[x] == 1) {
                    output.set(x + margin, y);
                }
            }

            --y;
        }

        return output;
    }

    private static BitMatrix encodeLowLevel(Pdf417Encoder encoder, String msg, int errorCorrectionLevel, int width, int height, int margin) {
        encoder.generateBarcodeLogic(msg, errorCorrectionLevel);
        // Starts from horizontal scale 1 and vertical scale 4; this unscaled size is what the fit
        // check below compares against.
        byte[][] code = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotate when the requested orientation does not match the barcode's orientation
        boolean rotate = (height > width) != (code[0].length < code.length);
        if (rotate) {
            code = Pdf417Writer.rotate90(code);
        }

        // Integer division gives the largest whole scale that fits both ways: a 100x50 code in a
        // 400x200 request gives min(4, 4) = 4. If the code is as large as or larger than the
        // request, scale is 1 or 0 and the unscaled code is kept.
        int scale = Math.min(width / code[0].length, height / code.length);
        if (scale > 1) {
            // Regenerates instead of enlarging the existing array, keeping the vertical factor
            // four times the horizontal one; the new array comes back unrotated, so it must be
            // rotated again.
            byte[][] scaled = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotate) {
                scaled = Pdf417Writer.rotate90(scaled);
            }

            code = scaled;
        }

        return Pdf417Writer.toBitMatrix(code, margin);
    }

    /**
     * Rotates 90 degrees clockwise: cell (row, x) moves to (x, n - 1 - row), so the first input
     * row becomes the last output column.
     */
    private static byte[][] rotate90(byte[][] rows) {
        byte[][] rotated = new byte[rows[0].length][rows.length];
        for (int row = 0; row < rows.length; ++row) {
            int column = (rows.length - row) - 1;

            for (int x = 0; x < rows[0].length; ++x) {
                rotated[x][column] = rows[row][x];
            }
        }

        return rotated;
    }

    /**
     * Defaults are margin 30 and error correction level 2. Hint values other than dimensions are
     * read through toString, so strings and boxed values both work; a malformed value throws from
     * parseInt, valueOf or Charset.forName, and the dimensions hint must be a Dimensions object or
     * the cast fails.
     */
    @Override  // barcode.writer.Writer2
    public BitMatrix encode(String msg, BarcodeFormat barcodeFormat, int width, int height, Map hints) {
        if (barcodeFormat != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + barcodeFormat);
        }
        Pdf417Encoder encoder = new Pdf417Encoder();
        int margin = 30;
        int errorCorrectionLevel = 2;
        if (hints != null) {
            EncodeHintType hint = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(hint)) {
                encoder.setCompact(Boolean.valueOf(hints.get(hint).toString()));
            }
            hint = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(hint)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(hint).toString()));
            }
            hint = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(hint)) {
                Dimensions dimensions = (Dimensions) hints.get(hint);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            hint = EncodeHintType.MARGIN;
            if (hints.containsKey(hint)) {
                margin = Integer.parseInt(hints.get(hint).toString());
            }
            hint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(hint)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(hint).toString());
            }
            hint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(hint)) {
                encoder.setEncoding(Charset.forName(hints.get(hint).toString()));
            }
        }
        return Pdf417Writer.encodeLowLevel(encoder, msg, errorCorrectionLevel, width, height, margin);
    }
}
