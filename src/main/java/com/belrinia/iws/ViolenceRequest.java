/*
 * Carries the input for one remote violence-check call, makes that call itself through Apache
 * Axis, and stores the outcome on the same object. The endpoint URL and key start from defaults
 * read from iwsclient.properties and cached in static state shared by all instances. Each new
 * instance triggers that load through its field initialisers, but the file is read only the first
 * time. A caller fills in the essay fields with setters, calls makeCall, then reads getResult,
 * getErrorText and getProcessTime. The object is also the request message: it is sent as a bean,
 * so its properties form the payload.
 */
package com.belrinia.iws;

import java.io.InputStream;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/** ViolenceRequest container / service caller */
public class ViolenceRequest {
	/**
	 * Both initialisers call the static getters, so the first construction loads the properties
	 * file and later instances reuse the cached values. setUrlString and setKey override these
	 * values for a single object.
	 */
	private String urlString = getDefaultServiceURL(); // URL of service to call
	private String key = getDefaultKey(); // Secure key
	private String studentID; // StudentID
	private String essayText; // Essay text
	private String lang; // Language
	private String essayResponseID; // EssayResponseID
	private int returnEssay = 0; // Whether the essay should be returned
	/**
	 * Set by makeCall to the elapsed wall-clock milliseconds, converted from long to float.
	 */
	private float processTime; // Returned: Round trip service call time (ms)
	private String errorString; // Returned: Error, if call failed
	private ViolenceResult result; // Returned: result of call

	// Content imported from iwsclient.properties
	private static boolean blnAttemptedPropertyLoad = false;
	private static String defaultServiceURL = null;
	private static String defaultKey = null;
	
	/** Imports default content from iwsclient.properties */
	public static synchronized void getDefaultProperties() {
		// The flag is set before reading, so a failed or absent load is never retried. Both
		// defaults start as empty strings and stay that way when the file is not on the context
		// class path.
		blnAttemptedPropertyLoad = true;
		defaultServiceURL = "";
		defaultKey = "";
		try {
			Properties properties = new Properties();
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			InputStream in = cl.getResourceAsStream("iwsclient.properties");
		    if (in != null) {
		    	try {
		    		properties.load(in);
		    	} finally {
		    		in.close();
		    	}
		    	// If the file lacks either name, that default becomes null, because getProperty
		    	// returns null for a missing name.
		    	defaultServiceURL = properties.getProperty("defaultViolenceURL");
		    	defaultKey = properties.getProperty("defaultKey");
		    }
		} catch (Exception e) {
			// Any failure during the load puts a marker text in the URL default. The key keeps
			// whatever value it held when the failure occurred.
			defaultServiceURL = "[error reading iwsclient.properties]";
			e.printStackTrace();
		}
	}
	/** Returns default URL from iwsclient.properties */
	public static synchronized String getDefaultServiceURL() {
		// This method is synchronized together with the loader, so threads that call it
		// concurrently on first use load the file only once.
		if (!blnAttemptedPropertyLoad) getDefaultProperties();
		return(defaultServiceURL);
	}
	/** Returns default key from iwsclient.properties */
	public static synchronized String getDefaultKey() {
		if (!blnAttemptedPropertyLoad) getDefaultProperties();
		return(defaultKey);
	}
	
	/** Returns ViolenceRequest as a string (for debugging) */
	public String toString() {
		// Includes the key and the essay text verbatim; it leaves out the URL, the result and the
		// error text.
		String nl = "\n";
		StringBuffer b = new StringBuffer(1000);
		b.append("Key=").append(key).append(nl);
		b.append("StudentID=").append(studentID).append(nl);
		b.append("EssayText=").append(essayText).append(nl);
		b.append("EssayResponseID=").append(essayResponseID).append(nl);
		b.append("ReturnEssay=").append(returnEssay).append(nl);
		b.append("Language=").append(lang).append(nl);
		b.append("ProcessTime=").append(processTime).append(nl);
		return(b.toString());
	}
	
	public String getUrlString() {
		return urlString;
	}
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
	public void setLang(String d) {
		this.lang = d;
	}
	public String getStudentID() {
		return studentID;
	}
	public void setStudentID(String d) {
		this.studentID = d;
	}
	public String getEssayResponseID() {
		return essayResponseID;
	}
	public void setEssayResponseID(String d) {
		this.essayResponseID = d;
	}
	public float getProcessTime() {
		return this.processTime;
	}
	public void setProcessTime(float pt) {
		this.processTime = pt;
	}
	public String getEssayText() {
		return essayText;
	}
	public void setEssayText(String d) {
		this.essayText = d;
	}
	public int getReturnEssay() {
		return returnEssay;
	}
	public void setReturnEssay(int d) {
		this.returnEssay =  d;
	}
	
	/**
	 * Null until makeCall succeeds, and set back to null when a call fails inside the try block.
	 */
	public ViolenceResult getResult() {
		return result;
	}
	/**
	 * Holds the exception's toString after a failed call and null after a successful one.
	 */
	public String getErrorText() {
		return errorString;
	}
	
	/** Calls the service */
	public void makeCall() throws Exception {
	    // The clock starts before the Service and Call are built, so processTime covers setup as
	    // well as the round trip.
	    long timeStart = System.currentTimeMillis();
		Service service = new Service();
		Call call=(Call) service.createCall();
		QName qn=new QName("urn:Intellimetric-Violence","getViolence");
		// The URL is parsed outside the try block, so a malformed urlString throws out of makeCall
		// and leaves result, errorString and processTime as they were.
		call.setTargetEndpointAddress(new java.net.URL(urlString));
		call.setOperationName(qn);
		// Return object	
		try {
		    // Registering both classes with bean factories lets Axis map them to and from XML by
		    // their getter and setter pairs, under the given namespace.
		    call.registerTypeMapping(ViolenceResult.class, new QName("urn:Intellimetric-Violence","ViolenceResult"), BeanSerializerFactory.class, BeanDeserializerFactory.class);
		    // Request object
		    call.registerTypeMapping(ViolenceRequest.class, new  QName("urn:Intellimetric-Violence","ViolenceRequest"), BeanSerializerFactory.class, BeanDeserializerFactory.class);
		    call.setReturnClass(ViolenceResult.class); // Call will return the ViolenceResult
		    call.addParameter("ireq", qn, javax.xml.rpc.ParameterMode.IN);
		    // This object is the only argument, so its current property values are exactly what
		    // the service receives.
		    result = (ViolenceResult) call.invoke( new Object[] { this } );
		    errorString = null;
		} catch (Exception e) {
			// Call failed
			result =  null;
			// Any exception from setup or invocation is recorded here instead of propagating, so
			// callers check getResult or getErrorText rather than catching.
			errorString = e.toString();
		}
	    // Runs after a success and after a caught failure alike.
	    processTime = System.currentTimeMillis() - timeStart; // Time call 
	}
}
