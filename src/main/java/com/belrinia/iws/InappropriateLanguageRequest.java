package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class for making requests to the Inappropriate Language Web Service. <br>
 * <br>
 * 
 * Example usage: <br>
 * <br>
 * 
 * InappropriateLanguageRequest req = new InappropriateLanguageRequest();<br>
 * req.setEssayText("this is my essay - enjoy!");<br>
 * try {<br>
 * <br>
 * req.makeCall();<br>
 * <br>
 * InappropriateWord[] words = req.getResult().getWords();<br>
 * <br>
 * if (words != null) {<br>
 * <br>
 * for (int i = 0; i < words.length; i++) {<br>
 * <br>
 * InappropriateWord msg = words[i];<br>
 * <br>
 * System.out.println("Word["+i+"]="+msg.getWord());<br>
 * <br>
 * }<br>
 * <br>
 * }<br>
 * <br>
 * else {<br>
 * <br>
 * System.out.println("Error: "+req.getResult().getResultCode()+" "+req.getErrorText());<br>
 * <br>
 * }<br>
 * <br>
 * }<br>
 * <br>
 * catch (Exception e) {<br>
 * <br>
 * System.out.println("ERROR: "+e);<br>
 * <br>
 * }<br>
 * 
 */

public class InappropriateLanguageRequest {

	/**
	 * Initialised with the instance, which triggers the one-time properties load on first
	 * construction.
	 */
	private String urlString = getDefaultServiceURL();
	private String key = getDefaultKey();
	private String studentID;
	private String essayText;
	private String lang;
	private String essayResponseID;
	/**
	 * Zero is the default; the value is sent to the service unchanged.
	 */
	private int returnEssay = 0;
	private float processTime;
	private String errorString;
	private InappropriateLanguageResult result;

	/**
	 * Set before the load is tried, so a missing or bad file is not retried; this flag and cache
	 * are separate from GrammarRequest's.
	 */
	private static boolean blnAttemptedPropertyLoad = false;

	// Default Inappropriate Language IWS SOAP access point (loaded from iwsclient.properties)
	private static String defaultServiceURL = null;
	private static String defaultKey = null;

	/**
	 * Loads iwsclient.properties to obtain default values for serviceURLString
	 * and key (if defined in the properties file).
	 */
	public static synchronized void getDefaultProperties() {
		// Marked first so that getters never re-enter the load, even after a failure.
		blnAttemptedPropertyLoad = true;

		defaultServiceURL = "";
		defaultKey = "";

		// Read current defaults for the system
		// by obtaining the service URL and key values from
		// iwsclient.properties file.
		// Uses current thread's context classloader to locate the properties
		// file, which should be accessible either from the client class path or
		// Web application's WEB-INF/classes directory for the classpath.

		try {
			Properties properties = new Properties();
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// Found through the thread's context class loader, so the result depends on the
			// calling thread's class path.
			InputStream in = cl.getResourceAsStream("iwsclient.properties");
			if (in != null) {
				try {
					properties.load(in);
				} finally {
					in.close();
				}
				// Reads its own URL key but shares defaultKey with the grammar client's property
				// file.
				defaultServiceURL = properties
						.getProperty("defaultInappropriateLanguageURL");
				defaultKey = properties.getProperty("defaultKey");
			}

		} catch (Exception e) {
			// Marker text instead of a URL; makeCall() then throws MalformedURLException when it
			// builds the endpoint.
			defaultServiceURL = "[error reading iwsclient.properties]";
			e.printStackTrace();
		}

	}

	/**
	 * Obtain the default service URL used by this class
	 * 
	 * @return the service URL
	 */
	public static synchronized String getDefaultServiceURL() {
		if (!blnAttemptedPropertyLoad)
			getDefaultProperties();
		return defaultServiceURL;
	}

	/**
	 * Retrieve the default key from iwsclient.properties
	 * 
	 * @return the key (empty if the properties file is not found, or null if
	 *         no default key is defined in the iwsclient.properties file)
	 */
	public static synchronized String getDefaultKey() {
		if (!blnAttemptedPropertyLoad)
			getDefaultProperties();
		return defaultKey;
	}

	/** Creates formatted output of contents of current InappropriateLanguageRequest object */
	public String toString() {
		String nl = "\n";
		StringBuffer buffer = new StringBuffer(1000);
		buffer.append("Key=" + key + nl);
		buffer.append("StudentID=" + studentID + nl);
		buffer.append("EssayText=" + essayText + nl);
		buffer.append("EssayResponseID=" + essayResponseID + nl);
		buffer.append("ReturnEssay=" + returnEssay + nl);
		buffer.append("Language=" + lang + nl);
		buffer.append("ProcessTime=" + processTime + nl);

		return buffer.toString();
	}

	/** Gets current service endpoint URL */
	public String getUrlString() {
		return urlString;
	}

	/**
	 * Changes the default service URL to override setting retrieved in the
	 * iwsclient.properties file
	 * 
	 * 
	 * @param urlString
	 */
	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getStudentID() {
		return studentID;
	}

	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}

	public String getEssayResponseID() {
		return essayResponseID;
	}

	public void setEssayResponseID(String essayResponseID) {
		this.essayResponseID = essayResponseID;
	}

	public float getProcessTime() {
		return processTime;
	}

	public void setProcessTime(float processTime) {
		this.processTime = processTime;
	}

	public String getEssayText() {
		return essayText;
	}

	public void setEssayText(String essayText) {
		this.essayText = essayText;
	}

	public int getReturnEssay() {
		return returnEssay;
	}

	public void setReturnEssay(int returnEssay) {
		this.returnEssay = returnEssay;
	}

	/**
	 * Returns inappropriate word result from call to getInappropriateLanguage().
	 * Will be null if makeCall() not yet called, or call failed and
	 * getErrorText() should have text detailing the exception from the
	 * failure.
	 */
	public InappropriateLanguageResult getResult() {
		return result;
	}

	/** Returns error string if call to makeCall() failed for some reason */
	public String getErrorText() {
		return errorString;
	}

	/**
	 * Queries the Inappropriate Language Web Service by passing this object to
	 * the getInappropriateLanguage() service call, and places either a non-null
	 * InappropriateLanguageResult in result with the current processTime or sets
	 * errorString with a reason for the failure. <br>
	 * <br>
	 * 
	 * IMPORTANT NOTE: The span (time to complete this method) includes network
	 * turnaround!
	 */

	public void makeCall() throws Exception {
		// Timing covers type setup and the network round trip, not just the service's own work.
		long timeStart = System.currentTimeMillis();

		// Failures during the service call don't generate an exception --
		// the text of the failure is stored in errorString and result will be
		// null! See code below
		// and in caller.

		Service service = new Service();
		Call call = (Call) service.createCall();
		String nameSpaceURI = "urn:Intellimetric-InappropriateLanguage";
		QName qn = new QName(nameSpaceURI, "getInappropriateLanguage");

		// Outside the try below, so a bad URL is thrown to the caller instead of being stored in
		// errorString.
		call.setTargetEndpointAddress(new URL(urlString));
		call.setOperationName(qn);

		try {

			Class javaClass, serializerFactoryClass, deserializerFactoryClass;
			QName xmlType;

			javaClass = InappropriateLanguageResult.class;

			xmlType = new QName(nameSpaceURI, "InappropriateLanguageResult");
			serializerFactoryClass = BeanSerializerFactory.class;
			deserializerFactoryClass = BeanDeserializerFactory.class;
			// All three bean types are registered before invoke(); without a mapping Axis cannot
			// serialize the request or decode the word array.
			call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass,
					deserializerFactoryClass);

			javaClass = InappropriateLanguageRequest.class;
			xmlType = new QName(nameSpaceURI, "InappropriateLanguageRequest");
			call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass,
					deserializerFactoryClass);

			javaClass = InappropriateWord.class;
			xmlType = new QName(nameSpaceURI, "InappropriateWord");
			call.registerTypeMapping(javaClass, xmlType, serializerFactoryClass,
					deserializerFactoryClass);

			call.setReturnClass(InappropriateLanguageResult.class);

			// The parameter is named "ireq" and uses the operation QName as its type, matching the
			// grammar client.
			call.addParameter("ireq", qn, ParameterMode.IN);

			// The cast fails if the service returns another type; the ClassCastException is stored
			// in errorString.
			result = (InappropriateLanguageResult) call.invoke(new Object[]{this});

			errorString = null;
		} catch (Exception ex) {
			// Any exception during setup or invoke leaves result null, with its text in
			// errorString.
			result = null;
			errorString = ex.toString();
		}

		// Stored as float milliseconds; a value sent earlier by the caller is overwritten.
		processTime = System.currentTimeMillis() - timeStart;
	}
}
