package barcode.writer;

import matrix.BitMatrix;

import java.util.Map;

/**
 * Encodes text into a barcode matrix of the given format and size.
 */
public interface Writer2 {

  /**
   * Returns a matrix for the given format, width and height.
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                 Map hints) throws WriterException;

}
