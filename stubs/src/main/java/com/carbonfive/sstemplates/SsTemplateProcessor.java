/*
 * Stand-in for the SSTemplates processor, which no registry serves. It holds only the members that
 * ExcelGenerator calls: it reads an .xls template with POI and, in the text cells of every sheet,
 * replaces each ${name} with the value that the parameters hold under that name.
 */
package com.carbonfive.sstemplates;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class SsTemplateProcessor
{
	public static SsTemplateProcessor getInstance()
	{
		return new SsTemplateProcessor();
	}
	public HSSFWorkbook process(File template, Map parameters) throws Exception
	{
		InputStream inputStream = new FileInputStream(template);
		HSSFWorkbook hssfWorkbook;
		try
		{
			hssfWorkbook = new HSSFWorkbook(inputStream);
		}
		finally
		{
			inputStream.close();
		}
		if(parameters == null){return hssfWorkbook;}
		for(Sheet sheet : hssfWorkbook)
		{
			for(Row row : sheet)
			{
				for(Cell cell : row)
				{
					if(cell.getCellType() != CellType.STRING){continue;}
					String text = cell.getStringCellValue();
					String filled = text;
					for(Iterator iterator = parameters.entrySet().iterator(); iterator.hasNext();)
					{
						Map.Entry entry = (Map.Entry) iterator.next();
						filled = filled.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
					}
					if(!filled.equals(text)){cell.setCellValue(filled);}
				}
			}
		}
		return hssfWorkbook;
	}
}
