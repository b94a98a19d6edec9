/*
 * Checks the default extractor set end to end, one file type per test. Each test writes a small
 * document into a JUnit temporary directory, runs it through extract and compares the text. The
 * writePptx and writeDocx helpers build Office files with Apache POI, and RunsTest uses them as
 * well. The expected results fix the output format: CRLF after each Word paragraph or slide line,
 * no markup from HTML, and plain text returned unchanged.
 */
package rocks.imsofa.utils.text.extractors;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextExtractorsTest {
    /**
     * JUnit creates a fresh directory for each test and removes it afterwards, so files written
     * here need no cleanup.
     */
    @TempDir
    Path dir;

    /**
     * Goes through the default instance, so these tests also cover which extractor it picks for
     * each file name.
     */
    private String extract(File file) throws Exception {
        return TextExtractors.getDefaultInstance().extractText(file);
    }

    /** A slide with a title and a text box; with image bytes, a PNG picture too. */
    static void writePptx(File file, String title, String body, byte[] png) throws Exception {
        try (XMLSlideShow ppt = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
            // The title-only layout of the first slide master supplies placeholder 0, which
            // receives the title.
            XSLFSlide slide = ppt.createSlide(ppt.getSlideMasters().get(0).getLayout(SlideLayout.TITLE_ONLY));
            slide.getPlaceholder(0).setText(title);
            slide.createTextBox().setText(body);
            // A null png leaves a slide with text only.
            if (png != null)
                slide.createPicture(ppt.addPicture(png, PictureData.PictureType.PNG));
            ppt.write(out);
        }
    }

    static void writeDocx(File file, String... paragraphs) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            for (String p : paragraphs)
                doc.createParagraph().createRun().setText(p);
            doc.write(out);
        }
    }

    @Test
    void docxGivesEveryParagraphAsACrlfLine() throws Exception {
        File file = dir.resolve("letter.docx").toFile();
        // The empty middle paragraph must still give its own CRLF, so two appear in a row.
        writeDocx(file, "First paragraph", "", "Second paragraph");
        assertEquals("First paragraph\r\n\r\nSecond paragraph\r\n", extract(file));
    }

    @Test
    void corruptDocxThrowsInsteadOfGivingEmptyText() throws Exception {
        File file = dir.resolve("broken.docx").toFile();
        // Plain text under a .docx name is not a valid zip package, so reading must fail with an
        // exception.
        Files.writeString(file.toPath(), "not a zip file");
        assertThrows(Exception.class, () -> extract(file));
    }

    @Test
    void pptxGivesTitleThenTextBox() throws Exception {
        File file = dir.resolve("slides.pptx").toFile();
        writePptx(file, "Spring Flyer", "Come and see", null);
        String text = extract(file);
        assertTrue(text.startsWith("Spring Flyer\r\n"), text);
        // An index above 0 means the text-box line comes after the title and not at the very
        // start.
        assertTrue(text.indexOf("Come and see\r\n") > 0, text);
    }

    @Test
    void pdfGivesPagesInOrder() throws Exception {
        File file = dir.resolve("two.pdf").toFile();
        try (PDDocument doc = new PDDocument()) {
            // Each string goes on its own page, so the order is checked across pages.
            for (String line : new String[] { "Page one text", "Page two text" }) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                    // 72 by 700 points is one inch from the left edge, near the top of the default
                    // letter-size page.
                    content.newLineAtOffset(72, 700);
                    content.showText(line);
                    content.endText();
                }
            }
            doc.save(file);
        }
        String text = extract(file);
        int first = text.indexOf("Page one text");
        assertTrue(first >= 0 && first < text.indexOf("Page two text"), text);
    }

    @Test
    void txtComesBackAsWritten() throws Exception {
        // The upper-case .TXT ending checks that names are matched without regard to case, and the
        // Chinese text checks the UTF-8 round trip.
        File file = dir.resolve("notes.TXT").toFile();
        String content = "第一行 中文\nsecond line\n";
        Files.writeString(file.toPath(), content, StandardCharsets.UTF_8);
        assertEquals(content, extract(file));
    }

    @Test
    void htmGivesTextWithoutMarkup() throws Exception {
        File file = dir.resolve("page.htm").toFile();
        Files.writeString(file.toPath(), "<html><body><h1>Open Day</h1><p>Come <b>early</b> please</p></body></html>");
        // The h1 and p blocks are joined by a single space, and the inline b tag adds no extra
        // space.
        assertEquals("Open Day Come early please", extract(file));
    }

    @Test
    void unknownFileIsRefusedByName() {
        // No file is written, so the refusal must come from the name alone, and its message must
        // include that name.
        Exception ex = assertThrows(Exception.class, () -> extract(new File("data.xyz")));
        assertTrue(ex.getMessage().contains("data.xyz"), ex.getMessage());
    }

    @Test
    void pptxPictureGivesRecognisedText() throws Exception {
        String arch = System.getProperty("os.arch");
        // On other processor architectures the test is skipped rather than failed.
        assumeTrue(arch.equals("amd64") || arch.equals("x86_64"), "OCR library ships for x86_64 only");
        // Large black bold text on a plain white 480 by 120 canvas keeps the picture easy to
        // recognise.
        BufferedImage image = new BufferedImage(480, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 480, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString("Open Day 2027", 30, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        File file = dir.resolve("picture.pptx").toFile();
        writePptx(file, "Title", "Body", png.toByteArray());
        String text = extract(file);
        assertTrue(text.contains("Open Day 2027"), text);
        // The result must hold only the recognised text, not the string form of a result object.
        assertFalse(text.contains("OcrResult{"), text);
    }
}
