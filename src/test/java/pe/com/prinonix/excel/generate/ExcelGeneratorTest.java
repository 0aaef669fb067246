/*
 * Checks that ExcelGenerator fills a two-sheet template whose cells read "Cliente ${nombre}, total
 * ${total}", writes the result into java.io.tmpdir and places images on the requested sheet. setUp
 * points tmpdir at the rule's temporary folder and builds the template with POI plus a 4x4 PNG,
 * and tearDown restores tmpdir. Results are read back with jxl, and sheets() checks each sheet's
 * filled cell before a test looks at images.
 */
package pe.com.prinonix.excel.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import jxl.Image;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import pe.com.prinonix.excel.bean.ExcelImage;
import pe.com.prinonix.excel.bean.ExcelTemplate;

public class ExcelGeneratorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ExcelTemplate excelTemplate;
	private File png;
	/**
	 * Read when the test instance is created, before setUp changes the property, so tearDown can
	 * put it back.
	 */
	private String tmpdir = System.getProperty("java.io.tmpdir");

	@Before
	public void setUp() throws Exception
	{
		// Generated files, those left behind by a failed image included, go into the folder that the rule deletes.
		System.setProperty("java.io.tmpdir", folder.getRoot().getPath());
		HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
		// Two sheets let the image tests tell which sheet an image landed on.
		for(int i=0;i<2;i++)
		{
			hssfWorkbook.createSheet().createRow(0).createCell(0).setCellValue("Cliente ${nombre}, total ${total}");
		}
		File template = folder.newFile("plantilla.xls");
		OutputStream outputStream = new FileOutputStream(template);
		hssfWorkbook.write(outputStream);
		outputStream.close();
		Map parameters = new HashMap();
		parameters.put("nombre", "Ana");
		// An Integer, not a String, so the filled text must show it as "42".
		parameters.put("total", Integer.valueOf(42));
		excelTemplate = new ExcelTemplate();
		excelTemplate.setTemplate(template);
		excelTemplate.setParameters(parameters);
		png = folder.newFile("logo.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
	}

	@After
	public void tearDown()
	{
		System.setProperty("java.io.tmpdir", tmpdir);
	}

	/**
	 * generatePlacesTheImageOnItsSheet expects these values to read back through jxl as column 1,
	 * row 2, width 3 and height 4.
	 */
	private ExcelImage image(int sheetIndex)
	{
		ExcelImage excelImage = new ExcelImage();
		excelImage.setImage(png);
		excelImage.setSheetIndex(sheetIndex);
		excelImage.setX1(1);
		excelImage.setX2(2);
		excelImage.setY1(3);
		excelImage.setY2(4);
		return excelImage;
	}

	/**
	 * Cell (0, 0) is A1 in jxl's column-then-row order; it must show both placeholders replaced on
	 * every sheet.
	 */
	private Sheet[] sheets(File generated) throws Exception
	{
		Sheet[] sheets = Workbook.getWorkbook(generated).getSheets();
		for(int i=0;i<sheets.length;i++)
		{
			assertEquals("Cliente Ana, total 42", sheets[i].getCell(0, 0).getContents());
		}
		return sheets;
	}

	@Test
	public void generateFillsTheTemplateIntoTmpdir() throws Exception
	{
		// Reports of other generations in the coming second must not be overwritten.
		long now = System.currentTimeMillis();
		// Takes up the names now.xls through (now+999).xls, one per millisecond; the count below
		// is plantilla.xls and logo.png (2), these 1000, and the one generated file, so any
		// overwrite lowers it.
		for(int i=0;i<1000;i++)
		{
			folder.newFile((now + i) + ".xls");
		}
		File generated = ExcelGenerator.generate(excelTemplate);
		assertEquals(2 + 1000 + 1, folder.getRoot().list().length);
		// Canonical forms keep the comparison from failing when the same directory is reached
		// through different path spellings.
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(), generated.getParentFile().getCanonicalFile());
		assertTrue(generated.getName().matches("\\d+\\.xls"));
		assertEquals(2, sheets(generated).length);
	}

	@Test
	public void generatePlacesTheImageOnItsSheet() throws Exception
	{
		File generated = ExcelGenerator.generate(excelTemplate, image(1));
		Sheet[] sheets = sheets(generated);
		assertEquals(0, sheets[0].getNumberOfImages());
		assertEquals(1, sheets[1].getNumberOfImages());
		Image drawing = sheets[1].getDrawing(0);
		// jxl reports position and size as doubles, hence the delta of 0.
		assertEquals(1, drawing.getColumn(), 0);
		assertEquals(2, drawing.getRow(), 0);
		assertEquals(3, drawing.getWidth(), 0);
		assertEquals(4, drawing.getHeight(), 0);
	}

	@Test
	public void generateKeepsEveryImage() throws Exception
	{
		File generated = ExcelGenerator.generate(excelTemplate, new ExcelImage[]{image(0), image(1)});
		Sheet[] sheets = sheets(generated);
		assertEquals(1, sheets[0].getNumberOfImages());
		assertEquals(1, sheets[1].getNumberOfImages());
	}

	@Test
	public void generateRefusesAMissingTemplateOrImage() throws Exception
	{
		ExcelTemplate noTemplate = new ExcelTemplate();
		assertFails("No existe la plantilla a generar", () -> ExcelGenerator.generate(noTemplate));
		// A valid image does not matter here: a missing template must be reported first.
		assertFails("No existe la plantilla a generar", () -> ExcelGenerator.generate(noTemplate, image(0)));
		assertFails("No existe la plantilla a generar", () -> ExcelGenerator.generate(noTemplate, new ExcelImage[]{image(0)}));
		assertFails("No existe la imagen a insertar", () -> ExcelGenerator.generate(excelTemplate, (ExcelImage) null));
		// An ExcelImage with no file set counts as a missing image, the same as null.
		assertFails("No existe la imagen a insertar", () -> ExcelGenerator.generate(excelTemplate, new ExcelImage()));
		assertFails("No existe la imagen a insertar", () -> ExcelGenerator.generate(excelTemplate, new ExcelImage[]{null}));
		assertFails("No existe la imagen a insertar", () -> ExcelGenerator.generate(excelTemplate, new ExcelImage[]{new ExcelImage()}));
	}

	/**
	 * Fails unless the runnable throws a RuntimeException or subclass whose message matches
	 * exactly.
	 */
	private static void assertFails(String message, ThrowingRunnable runnable)
	{
		assertEquals(message, assertThrows(RuntimeException.class, runnable).getMessage());
	}
}
