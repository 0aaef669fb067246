package pe.com.prinonix.excel.bean;

import java.io.File;

/**
 * Placement of one image for ExcelGenerator. The four coordinates go to WritableImage in the order
 * x1, x2, y1, y2.
 */
public class ExcelImage
{
	/**
	 * Must be set before generating, or a RuntimeException is thrown.
	 */
	private File image;
	private int x1;
	private int x2;
	private int y1;
	private int y2;
	/**
	 * Zero-based index passed to jxl getSheet; the default 0 selects the first sheet.
	 */
	private int sheetIndex;
	/**
	 * Returns the image.
	 * @return File
	 */
	public File getImage()
	{
		return image;
	}

	/**
	 * Returns the x1.
	 * @return int
	 */
	public int getX1()
	{
		return x1;
	}

	/**
	 * Returns the x2.
	 * @return int
	 */
	public int getX2()
	{
		return x2;
	}

	/**
	 * Returns the y1.
	 * @return int
	 */
	public int getY1()
	{
		return y1;
	}

	/**
	 * Returns the y2.
	 * @return int
	 */
	public int getY2()
	{
		return y2;
	}

	/**
	 * Sets the image.
	 * @param image The image to set
	 */
	public void setImage(File image)
	{
		this.image = image;
	}

	/**
	 * Sets the x1.
	 * @param x1 The x1 to set
	 */
	public void setX1(int x1)
	{
		this.x1 = x1;
	}

	/**
	 * Sets the x2.
	 * @param x2 The x2 to set
	 */
	public void setX2(int x2)
	{
		this.x2 = x2;
	}

	/**
	 * Sets the y1.
	 * @param y1 The y1 to set
	 */
	public void setY1(int y1)
	{
		this.y1 = y1;
	}

	/**
	 * Sets the y2.
	 * @param y2 The y2 to set
	 */
	public void setY2(int y2)
	{
		this.y2 = y2;
	}

	/**
	 * Returns the sheet index.
	 * @return int
	 */
	public int getSheetIndex()
	{
		return sheetIndex;
	}

	/**
	 * Sets the sheet index.
	 * @param sheetIndex The sheet index to set
	 */
	public void setSheetIndex(int sheetIndex)
	{
		this.sheetIndex = sheetIndex;
	}
}
