package pe.com.prinonix.excel.bean;

import java.io.File;
import java.util.Map;

public class ExcelTemplate
{
	/**
	 * Required; generate throws RuntimeException when it is null.
	 */
	private File template;
	/**
	 * Handed unchanged to SsTemplateProcessor.process.
	 */
	private Map parameters;
	/**
	 * Returns the template.
	 * @return File
	 */
	public File getTemplate()
	{
		return template;
	}

	/**
	 * Sets the template.
	 * @param template The template to set
	 */
	public void setTemplate(File template)
	{
		this.template = template;
	}

	/**
	 * Returns the parameters.
	 * @return Map
	 */
	public Map getParameters()
	{
		return parameters;
	}

	/**
	 * Sets the parameters.
	 * @param parameters The parameters to set
	 */
	public void setParameters(Map parameters)
	{
		this.parameters = parameters;
	}

}
