/*
 * Turns a .pptx deck into text with Apache POI, visiting slides in order and, for each slide, its
 * title and then its top-level shapes. Text boxes and auto shapes add their text, and picture
 * shapes go to OCRUtil, which adds their recognized text. Shapes of any other kind add nothing.
 * Each piece ends with CRLF.
 */
package rocks.imsofa.utils.text.extractors.impl;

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

import rocks.imsofa.utils.text.extractors.TextExtractor;

public class PPTXExtractor implements TextExtractor {

    @Override
    public boolean acceptFile(File file) {
        String name = file.getName().toLowerCase();
        // Unlike DocxExtractor, this check requires the dot, so only names ending in ".pptx"
        // match, in any letter case.
        return name.endsWith(".pptx");
    }

    @Override
    public String extractText(File file) throws Exception {
        StringBuilder sb=new StringBuilder();
		try (InputStream input = new FileInputStream(file)) {
			XMLSlideShow slideShow = new XMLSlideShow(input);
			for (XSLFSlide slide : slideShow.getSlides()) {
				String title = slide.getTitle();
				// A missing or blank title is skipped rather than producing an empty line.
				if (title != null && !title.isBlank())
					sb.append(title).append("\r\n");
				for (XSLFShape shape : slide.getShapes()) {
					// Text boxes are tested first; both text branches append the shape text the
					// same way.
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
						// An OCR failure propagates and aborts the whole extraction instead of
						// skipping just that picture.
						String ocrText = OCRUtil.extractText(bytes, pictureData.suggestFileExtension());
						sb.append(ocrText).append("\r\n");
					}
				}
			}
		}
		return sb.toString();
    }
    
}
