package pe.com.prinonix.excel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import pe.com.prinonix.excel.bean.ExcelImage;
import pe.com.prinonix.excel.bean.ExcelTemplate;
import pe.com.prinonix.excel.generate.ExcelGenerator;

/**
 * Usage: Example plantilla.xls logo.png nombre=Ana total=42
 * Fills the template, puts the PNG on the first sheet and prints the path of the generated file.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		ExcelTemplate excelTemplate = new ExcelTemplate();
		excelTemplate.setTemplate(new File(args[0]));
		Map parameters = new HashMap();
		for(int i=2;i<args.length;i++)
		{
			String[] pair = args[i].split("=", 2);
			parameters.put(pair[0], pair[1]);
		}
		excelTemplate.setParameters(parameters);
		ExcelImage excelImage = new ExcelImage();
		excelImage.setImage(new File(args[1]));
		excelImage.setY1(2);
		excelImage.setY2(4);
		System.out.println(ExcelGenerator.generate(excelTemplate, excelImage).getPath());
	}
}
