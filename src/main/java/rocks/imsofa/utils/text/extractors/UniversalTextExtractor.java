/*
 * Prints the text of the slide deck flyer.pptx in the working directory to standard output. It
 * writes slide titles, the text of text boxes and auto shapes, and OCR text from pictures, each
 * followed by CRLF. Any failure prints a stack trace, and the text gathered up to that point is
 * still printed.
 */
package rocks.imsofa.utils.text.extractors;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;

import rocks.imsofa.utils.text.extractors.impl.OCRUtil;

public class UniversalTextExtractor {
	public static void main(String[] args) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (InputStream input = new FileInputStream(new File("flyer.pptx"))) {
			XMLSlideShow slideShow = new XMLSlideShow(input);
			for (XSLFSlide slide : slideShow.getSlides()) {
				String title = slide.getTitle();
				// A missing or blank title is skipped, so a slide without a title adds no empty
				// line.
				if (title != null && !title.isBlank())
					sb.append(title).append("\r\n");
				for (XSLFShape shape : slide.getShapes()) {
					if (shape instanceof XSLFTextBox) {
						XSLFTextBox textBox = (XSLFTextBox) shape;
						String text = textBox.getText();
						sb.append(text).append("\r\n");
					}
					else if (shape instanceof XSLFAutoShape) {
						XSLFAutoShape autoShape = (XSLFAutoShape) shape;
						String text = autoShape.getText();
						sb.append(text).append("\r\n");
					}
					else if (shape instanceof XSLFPictureShape) {
						XSLFPictureShape pictureShape = (XSLFPictureShape) shape;
						XSLFPictureData pictureData = pictureShape.getPictureData();
						byte[] bytes = pictureData.getData();
						String ocrText = OCRUtil.extractText(bytes, pictureData.suggestFileExtension());
						// Recognized picture text gets a label marking it as coming from an image;
						// PPTXExtractor appends the same text without a label.
						sb.append("[圖片中辨識出的文字]: ").append(ocrText).append("\r\n");
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println(sb.toString());
	}
}
