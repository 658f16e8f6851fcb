/*
 * Sends one essay to a SOAP readability operation through Apache Axis and stores the reply. The
 * default URL and key come from a shared properties resource, loaded once per class when the first
 * instance is built. makeCall registers bean mappings for the request, the result and the
 * statistics type, and passes this object as the only argument. It then fills in either the result
 * or the error text, along with the elapsed time.
 */
package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class ReadabilityRequest {

	/**
	 * The initializers run the static getters, so creating the first instance performs the
	 * properties load.
	 */
	private String urlString = getDefaultServiceURL();
	private String key = getDefaultKey();
	private String studentID;
	private String essayText;
	private String lang;
	private String essayResponseID;
	/**
	 * Starts at 0; setReturnEssay accepts any int, and the value is sent unchanged.
	 */
	private int returnEssay = 0;
	private float processTime;
	private String errorString;
	private ReadabilityResult result;

	/**
	 * Set before reading, so a load is attempted at most once for this class, even if it fails.
	 */
	private static boolean blnAttemptedPropertyLoad = false;
	private static String defaultServiceURL = null;
	private static String defaultKey = null;

	/**
	 * Both defaults start as empty strings and stay that way if the resource is absent. A present
	 * resource without defaultReadabilityURL or defaultKey yields null for that value. An
	 * exception replaces the URL with a bracketed message and leaves the key empty. The stream is
	 * closed in finally whether or not load succeeds.
	 */
	public static synchronized void getDefaultProperties() {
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
				defaultServiceURL = properties
						.getProperty("defaultReadabilityURL");
				defaultKey = properties.getProperty("defaultKey");
			}
		} catch (Exception e) {
			defaultServiceURL = "[error reading iwsclient.properties]";
			e.printStackTrace();
		}
	}

	/**
	 * Static and synchronized like the loader, so first callers that race each other still see a
	 * single load.
	 */
	public static synchronized String getDefaultServiceURL() {
		if (!blnAttemptedPropertyLoad) {
			getDefaultProperties();
		}
		return defaultServiceURL;
	}

	public static synchronized String getDefaultKey() {
		if (!blnAttemptedPropertyLoad) {
			getDefaultProperties();
		}
		return defaultKey;
	}

	/**
	 * Includes the full essay text, so the output grows with the essay; the buffer starts at 1000
	 * characters and expands as needed.
	 */
	public String toString() {
		String nl = "\n";
		StringBuffer b = new StringBuffer(1000);
		b.append("Key=" + key + nl);
		b.append("StudentID=" + studentID + nl);
		b.append("EssayText=" + essayText + nl);
		b.append("EssayResponseID=" + essayResponseID + nl);
		b.append("ReturnEssay=" + returnEssay + nl);
		b.append("Language=" + lang + nl);
		b.append("ProcessTime=" + processTime + nl);
		return b.toString();
	}

	public String getUrlString() {
		return urlString;
	}

	public void setUrlString(String s) {
		urlString = s;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String s) {
		key = s;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String s) {
		lang = s;
	}

	public String getStudentID() {
		return studentID;
	}

	public void setStudentID(String s) {
		studentID = s;
	}

	public String getEssayResponseID() {
		return essayResponseID;
	}

	public void setEssayResponseID(String s) {
		essayResponseID = s;
	}

	public float getProcessTime() {
		return processTime;
	}

	public void setProcessTime(float p) {
		processTime = p;
	}

	public String getEssayText() {
		return essayText;
	}

	public void setEssayText(String s) {
		essayText = s;
	}

	public int getReturnEssay() {
		return returnEssay;
	}

	public void setReturnEssay(int i) {
		returnEssay = i;
	}

	public ReadabilityResult getResult() {
		return result;
	}

	public String getErrorText() {
		return errorString;
	}

	/**
	 * The URL is parsed before the try, so an empty or bracketed default throws
	 * MalformedURLException to the caller. Missing classes surface as NoClassDefFoundError, which
	 * the catch does not cover. Other failures set result to null and record the exception text.
	 * The operation is always getReadability, whatever the fields hold.
	 */
	public void makeCall() throws Exception {
		long timeStart = System.currentTimeMillis();
		Service service = new Service();
		Call call = (Call) service.createCall();
		QName qn = new QName("urn:Intellimetric-Readability", "getReadability");

		call.setTargetEndpointAddress(new URL(urlString));
		call.setOperationName(qn);

		try {
			Class cls;
			QName qn2;
			// Class lookups are cached in the static fields at the end of the class and reused on
			// later calls.
			if (ReadabilityRequest.resultBeanClass == null) {
				try {
					cls = ReadabilityRequest.resultBeanClass = Class
							.forName("com.belrinia.iws.ReadabilityResult");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				cls = ReadabilityRequest.resultBeanClass;
			}
			qn2 = new QName("urn:Intellimetric-Readability",
					"ReadabilityResult");
			Class ser;
			if (ReadabilityRequest.serializerFactoryClass == null) {
				try {
					ser = ReadabilityRequest.serializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				ser = ReadabilityRequest.serializerFactoryClass;
			}
			Class deser;
			if (ReadabilityRequest.deserializerFactoryClass == null) {
				try {
					deser = ReadabilityRequest.deserializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				deser = ReadabilityRequest.deserializerFactoryClass;
			}
			// Registers the result bean with the Axis bean serializer and deserializer factories,
			// so the reply's elements map onto its setters.
			call.registerTypeMapping(cls, qn2, ser, deser);
			if (ReadabilityRequest.requestBeanClass == null) {
				try {
					cls = ReadabilityRequest.requestBeanClass = Class
							.forName("com.belrinia.iws.ReadabilityRequest");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				cls = ReadabilityRequest.requestBeanClass;
			}
			qn2 = new QName("urn:Intellimetric-Readability",
					"ReadabilityRequest");
			if (ReadabilityRequest.serializerFactoryClass == null) {
				try {
					ser = ReadabilityRequest.serializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				ser = ReadabilityRequest.serializerFactoryClass;
			}
			if (ReadabilityRequest.deserializerFactoryClass == null) {
				try {
					deser = ReadabilityRequest.deserializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				deser = ReadabilityRequest.deserializerFactoryClass;
			}
			// With this mapping, Axis serializes this request object through its bean properties.
			call.registerTypeMapping(cls, qn2, ser, deser);
			if (ReadabilityRequest.statisticsBeanClass == null) {
				try {
					cls = ReadabilityRequest.statisticsBeanClass = Class
							.forName("com.belrinia.iws.ReadabilityStatistics");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				cls = ReadabilityRequest.statisticsBeanClass;
			}
			qn2 = new QName("urn:Intellimetric-Readability",
					"ReadabilityStatistics");
			if (ReadabilityRequest.serializerFactoryClass == null) {
				try {
					ser = ReadabilityRequest.serializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				ser = ReadabilityRequest.serializerFactoryClass;
			}
			if (ReadabilityRequest.deserializerFactoryClass == null) {
				try {
					deser = ReadabilityRequest.deserializerFactoryClass = Class
							.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				deser = ReadabilityRequest.deserializerFactoryClass;
			}
			// ReadabilityStatistics is mapped too, matching the stats property nested in
			// ReadabilityResult.
			call.registerTypeMapping(cls, qn2, ser, deser);
			if (ReadabilityRequest.resultBeanClass == null) {
				try {
					cls = ReadabilityRequest.resultBeanClass = Class
							.forName("com.belrinia.iws.ReadabilityResult");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				cls = ReadabilityRequest.resultBeanClass;
			}
			// Tells invoke to build a ReadabilityResult, which the cast below depends on.
			call.setReturnClass(cls);
			// Declares one input argument named ireq, with the operation's QName as its XML type.
			call.addParameter("ireq", qn, ParameterMode.IN);
			this.result = (ReadabilityResult) call
					.invoke(new Object[] { this });
			// Success clears any error text left by an earlier call on this object.
			errorString = null;
		} catch (Exception e) {
			this.result = null;
			errorString = e.toString();
		}
		// Measured even after a caught failure; for example, 1000 ms at the start and 1320 ms here
		// give 320.0.
		processTime = System.currentTimeMillis() - timeStart;
	}

	// Cached classes for the SOAP type mappings
	static Class resultBeanClass;
	static Class serializerFactoryClass;
	static Class deserializerFactoryClass;
	static Class requestBeanClass;
	static Class statisticsBeanClass;
}
