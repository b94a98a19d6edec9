/*
 * Runs OCR on raw image bytes by writing them to a temp file and passing its path to a lazily
 * created, shared inference engine, then returns the recognized text.
 */
package rocks.imsofa.utils.text.extractors.impl;

import com.benjaminwan.ocrlibrary.OcrResult;

import io.github.mymonstercat.Model;
import io.github.mymonstercat.ocr.InferenceEngine;

import java.nio.file.Files;
import java.nio.file.Path;

public class OCRUtil {
    private static InferenceEngine engine;
    
    /**
     * Synchronized so that concurrent first calls create the engine only once; every later call
     * reuses the cached instance.
     */
    private static synchronized InferenceEngine getEngine() {
        if(engine==null) {
            engine=InferenceEngine.getInstance(Model.ONNX_PPOCR_V3);
        }
        return engine;
    }
    
    public static String extractText(byte[] imageBytes, String extension) throws Exception {
        InferenceEngine engine=getEngine();
        // The extension becomes the temp file's suffix unchanged, since the engine receives only a
        // path.
        Path tempPath=Files.createTempFile("ocr_img_", extension);
        try {
            Files.write(tempPath, imageBytes);
            OcrResult ocrResult=engine.runOcr(tempPath.toAbsolutePath().toString());
            return ocrResult.getStrRes();
        } finally {
            // The temp file is removed as soon as the picture is read, whether OCR worked or not.
            Files.deleteIfExists(tempPath);
        }
    }
}
