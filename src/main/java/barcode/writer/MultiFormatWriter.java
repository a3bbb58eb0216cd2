/*
 * Picks a format-specific encoder for each request and hands the whole call to it unchanged, so
 * width, height and hints are read only by that encoder. Because it implements Writer2 itself,
 * callers can treat it as one writer for every format listed in the switch. A new encoder is
 * created on each call and the class has no fields, so nothing is kept between calls.
 */
package barcode.writer;

import aztec.AztecWriter;
import datamatrix.DataMatrixWriter;
import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcAWriter;
import linear.UpcEWriter;
import matrix.BitMatrix;
import pdf417.Pdf417Writer;
import qrcode.QrCodeWriter;

import java.util.Map;

public final class MultiFormatWriter implements Writer2 {

    // Delegates to the encoder that matches the requested format.
    @Override
    public BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map hints) throws WriterException {

        // Set by the switch below; every case either assigns it or throws, so it always holds an
        // encoder when used.
        Writer2 writer;
        switch (format) {
            case EAN_8:
                writer = new Ean8Writer();
                break;
            case UPC_E:
                writer = new UpcEWriter();
                break;
            case EAN_13:
                writer = new Ean13Writer();
                break;
            case UPC_A:
                writer = new UpcAWriter();
                break;
            case QR_CODE:
                writer = new QrCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ItfWriter();
                break;
            case PDF_417:
                writer = new Pdf417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;

            // Reached for any BarcodeFormat value without a case above and throws
            // IllegalArgumentException, not WriterException, so a caller catching only
            // WriterException will not catch it; a null format fails earlier with
            // NullPointerException from the switch.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Any WriterException from the chosen encoder propagates to the caller unchanged.
        return writer.encode(contents, format, width, height, hints);
    }
}
