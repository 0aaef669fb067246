/*
 * Fills a spreadsheet template with a parameter map and writes the result to a temporary .xls
 * file, optionally placing pictures on it afterwards. Each overload first runs the template
 * through SsTemplateProcessor to get a POI workbook and saves it to disk. The image overloads then
 * reopen that saved file with JXL, add a picture to one sheet, and write it back to the same path.
 * The returned File is that single temp file.
 */
package pe.com.prinonix.excel.generate;

import com.carbonfive.sstemplates.SsTemplateProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import jxl.Workbook;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import pe.com.prinonix.excel.bean.ExcelImage;
import pe.com.prinonix.excel.bean.ExcelTemplate;

public class ExcelGenerator
{
	public ExcelGenerator()
	{
		super();
	}
	/**
	 * Fills the template and writes it to a new .xls in java.io.tmpdir, named after the current
	 * millisecond and a unique number, e.g. 12345678901234567.xls. The caller owns the file; nothing here deletes it.
	 */
	public static File generate (ExcelTemplate excelTemplate) throws Exception
	{
		// The template is checked before processing, but the parameter map is passed through
		// unchecked.
		if(excelTemplate.getTemplate() == null){throw new RuntimeException("No existe la plantilla a generar");}
		SsTemplateProcessor sTemplateProcessor = SsTemplateProcessor.getInstance();
		HSSFWorkbook hssfWorkbook = sTemplateProcessor.process(excelTemplate.getTemplate(), excelTemplate.getParameters());
		// createTempFile adds its own unique digits after the millisecond prefix, so two calls in
		// the same millisecond still get different files.
		File filePlantillaGenerada = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".xls", new File(System.getProperty("java.io.tmpdir")));
		OutputStream outputStream = new FileOutputStream(filePlantillaGenerada);
		hssfWorkbook.write(outputStream);
		outputStream.close();
		return filePlantillaGenerada;
	}
	/**
	 * Does the same fill and save as the one-argument overload, then makes a second pass with JXL
	 * to place one picture.
	 */
	public static File generate (ExcelTemplate excelTemplate,ExcelImage excelImage) throws Exception
	{
		if(excelTemplate.getTemplate() == null){throw new RuntimeException("No existe la plantilla a generar");}
		SsTemplateProcessor sTemplateProcessor = SsTemplateProcessor.getInstance();
		HSSFWorkbook hssfWorkbook = sTemplateProcessor.process(excelTemplate.getTemplate(), excelTemplate.getParameters());
		File filePlantillaGenerada = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".xls", new File(System.getProperty("java.io.tmpdir")));
		OutputStream outputStream = new FileOutputStream(filePlantillaGenerada);
		hssfWorkbook.write(outputStream);
		outputStream.close();
		// The image checks run only after the filled workbook is already written, so a missing
		// image throws and leaves that temp file on disk.
		if(excelImage == null){throw new RuntimeException("No existe la imagen a insertar");}
		if(excelImage.getImage() == null){throw new RuntimeException("No existe la imagen a insertar");}
		Workbook workbook = Workbook.getWorkbook(filePlantillaGenerada);
		// Passing the same file as both target and source gives a writable copy whose write()
		// replaces the file's contents.
		WritableWorkbook writableWorkbook = Workbook.createWorkbook(filePlantillaGenerada, workbook);
		WritableSheet writableSheet = writableWorkbook.getSheet(excelImage.getSheetIndex());
		// The coordinates go in the order x1, x2, y1, y2, which this JXL constructor takes as
		// column, row, width and height.
		WritableImage writableImage = new WritableImage(excelImage.getX1(), excelImage.getX2(), excelImage.getY1(), excelImage.getY2(), excelImage.getImage());
		writableSheet.addImage(writableImage);
		writableWorkbook.write(); 
		writableWorkbook.close();
		return filePlantillaGenerada;
	}
	public static File generate (ExcelTemplate excelTemplate,ExcelImage[] excelImages) throws Exception
	{
		if(excelTemplate.getTemplate() == null){throw new RuntimeException("No existe la plantilla a generar");}
		SsTemplateProcessor sTemplateProcessor = SsTemplateProcessor.getInstance();
		HSSFWorkbook hssfWorkbook = sTemplateProcessor.process(excelTemplate.getTemplate(), excelTemplate.getParameters());
		File filePlantillaGenerada = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".xls", new File(System.getProperty("java.io.tmpdir")));
		OutputStream outputStream = new FileOutputStream(filePlantillaGenerada);
		hssfWorkbook.write(outputStream);
		outputStream.close();
        // Each pass reopens the file the previous pass wrote, so the images build up. An empty
        // array returns the filled template unchanged, and a null array throws
        // NullPointerException here.
        for(int i=0;i<excelImages.length;i++)
        {
    		ExcelImage excelImage = excelImages[i];
    		if(excelImage == null){throw new RuntimeException("No existe la imagen a insertar");}
    		if(excelImage.getImage() == null){throw new RuntimeException("No existe la imagen a insertar");}
    		Workbook workbook = Workbook.getWorkbook(filePlantillaGenerada);
    		WritableWorkbook writableWorkbook = Workbook.createWorkbook(filePlantillaGenerada, workbook);
    		WritableSheet writableSheet = writableWorkbook.getSheet(excelImage.getSheetIndex());
    		WritableImage writableImage = new WritableImage(excelImage.getX1(), excelImage.getX2(), excelImage.getY1(), excelImage.getY2(), excelImage.getImage());
    		writableSheet.addImage(writableImage);
    		writableWorkbook.write(); 
    		writableWorkbook.close();
        }
		return filePlantillaGenerada;
	}
}
