/*
 * Renders text as a Data Matrix bit image. encode validates its arguments and reads an optional
 * shape hint. It then runs the text through high-level encoding, symbol size lookup, error
 * correction codeword generation and bit placement. buildSymbolMatrix surrounds the placed data
 * bits with the fixed border rows and columns of each data region to form a ByteMatrix.
 * scaleMatrix then enlarges that matrix by a whole-number factor and centres it in the requested
 * size.
 */
package datamatrix;

import barcode.BarcodeFormat;
import barcode.writer.EncodeHintType;
import barcode.Writer;

import common.BitMatrix;

import encoder.DefaultPlacement;
import encoder.ErrorCorrection;
import encoder.HighLevelEncoder;
import encoder.SymbolInfo;
import encoder.SymbolShapeHint;

import qrencoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    /**
     * Scales each module to a multiple-by-multiple square, using the largest integer factor that
     * fits both axes, and splits the leftover space evenly as padding. Example: a 10x10 symbol
     * requested at 35x25 gives multiple min(35 / 10, 25 / 10) = min(3, 2) = 2, left padding (35 -
     * 20) / 2 = 7 and top padding (25 - 20) / 2 = 2.
     */
    private static BitMatrix scaleMatrix(ByteMatrix matrix, int width, int height) {
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);
        int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
        int topPadding = (outputHeight - matrixHeight * multiple) / 2;
        BitMatrix output;
        // the requested size is only used when the symbol fits into it
        if (height >= matrixHeight && width >= matrixWidth) {
            output = new BitMatrix(width, height);
        } else {
            output = new BitMatrix(matrixWidth, matrixHeight);
            leftPadding = 0;
            topPadding = 0;
        }
        output.clear();
        int inputY = 0;
        int outputY = topPadding;
        while (inputY < matrixHeight) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < matrixWidth) {
                // Only cells holding 1 are drawn; the output is cleared first, so every other cell
                // stays unset.
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }

    /**
     * Walks the data grid row by row while matrixX and matrixY track the position in the larger
     * symbol, inserting border cells each time a region boundary is crossed. With regions 8 wide
     * and a data width of 16, one data row writes 1 + 8 + 1 + 1 + 8 + 1 = 20 cells.
     */
    private static BitMatrix buildSymbolMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        int dataWidth = symbolInfo.getSymbolDataWidth();
        int dataHeight = symbolInfo.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int matrixY = 0;
        for (int y = 0; y < dataHeight; y++) {
            // alternating row above each data region
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    // This row spans the full symbol width across all regions, with cells set at
                    // even x and clear at odd x.
                    matrix.set(matrixX, matrixY, x % 2 == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < dataWidth; x++) {
                // solid column left of each data region
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // alternating column right of each data region
                if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    // The right column alternates down the rows: set on even y, clear on odd y.
                    matrix.set(matrixX, matrixY, y % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            // solid row below each data region
            if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }
        return DataMatrixWriter.scaleMatrix(matrix, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // All checks run before any encoding. Null contents fail here with a NullPointerException
        // from isEmpty, while a width or height of 0 is accepted and yields an image of the
        // symbol's own size.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "x" + height);
        }
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        if (hints != null) {
            // A hint value of another type fails this cast with ClassCastException; with no hints
            // map or no shape entry, FORCE_NONE stays in effect.
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            // the size hints are only checked here; they are not passed on
            android.support.v4.media.session.b_2.a(hints.get(EncodeHintType.MIN_SIZE));
            android.support.v4.media.session.b_2.a(hints.get(EncodeHintType.MAX_SIZE));
        }
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, null, null);
        // The symbol is chosen from the length of the high-level codeword string and the same
        // shape, and the error correction and placement steps below are sized from it.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, null, null, true);
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        placement.place();
        return DataMatrixWriter.buildSymbolMatrix(placement, symbolInfo, width, height);
    }
}
