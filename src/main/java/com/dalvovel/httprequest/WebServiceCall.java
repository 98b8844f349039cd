/*
 * Sends requests to the single endpoint HTTP.apiUrl() and returns the reply body as one string.
 * WebService posts URL-encoded form fields built by format and encode. webServiceWithFile and
 * webServiceWithFilenew instead build a multipart/form-data body through MultipartUtility: form
 * fields first, then one or more file parts, then finishUpload to close the body. Failures come
 * back as return values, not exceptions: null for a non-200 reply or a failed upload, and a fixed
 * JSON string when WebService throws. The static status field is overwritten by every WebService
 * call that reaches a response code.
 */
package com.dalvovel.httprequest;

import com.dalvovel.dto.ImageDto;
import com.dalvovel.utils.HTTP;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WebServiceCall implements Utils, HTTP  {

	/**
	 * Shared by all callers. It keeps its previous value when a call fails before a response code
	 * arrives.
	 */
	public static int status;
	/**
	 * Opens a POST connection, writes the encoded parameters as the body, and reads the reply only
	 * for status 200, joining its lines with no separators. A non-200 status returns null. Any
	 * exception, such as a failed connect or write, returns the fixed JSON with returnCode 404.
	 * The finally block disconnects in every case.
	 */
	public static String WebService(List<WebServiceValuesDTO> webServiceValues) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(HTTP.apiUrl());

			ShowLogToast.ShowLog("url--" + url);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");


			// Encoded before the stream is opened; a parameter with a null value is sent as
			// "name=" with nothing after it.
			String urlParameters = format(webServiceValues, "UTF-8");
			connection.setRequestProperty("Accept-Language",
					"\"*\"");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			ShowLogToast.ShowLog("urlParameters--" + urlParameters);
			// writeBytes keeps only the low byte of each char, which is enough here because
			// URL-encoded text is ASCII.
			DataOutputStream wr = new DataOutputStream(

					connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			// getResponseCode completes the request and blocks until the status line has been
			// read.
			status = connection.getResponseCode();
			ShowLogToast.ShowLog("Status--" + status);
			if (status == 200) {
				InputStream is = connection.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is));
				String line;
				StringBuffer response = new StringBuffer();
				while ((line = in.readLine()) != null) {
					response.append(line);
				}
				in.close();
				ShowLogToast.ShowLog("response--" + response.toString());
				return response.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			ShowLogToast.ShowLog("Web service error:-->" + e.getMessage());

			// Returned for any exception, not only connection problems, so callers see returnCode
			// 404 whatever the cause.
			return "{\"returnCode\":404,\"message\":\"Internet connection is slow\",\"data\":{}}";

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// HTTP GET request
	private void sendGet() throws Exception {

		// Fetches the endpoint with GET and prints the joined body to standard output. The
		// response code is read but not checked, so an error status makes getInputStream throw.
		URL obj = new URL(HTTP.apiUrl());
		HttpURLConnection con = (HttpURLConnection) obj.openConnection();

		con.setRequestMethod("GET");

		//add request header
		con.setRequestProperty("User-Agent", "Mozilla/5.0");

		con.getResponseCode();

		BufferedReader in = new BufferedReader(
				new InputStreamReader(con.getInputStream()));
		String inputLine;
		StringBuffer response = new StringBuffer();

		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();

		//print result
		System.out.println(response.toString());

	}

	String crlf = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";


	/**
	 * Each instance builds and sends one multipart request. The constructor opens the connection
	 * and body stream, parts are appended in call order, and finish or finishUpload writes the
	 * closing boundary and closes the writer, so an instance can send only once.
	 */
	public static class MultipartUtility {

		private final String boundary;
		private static final String LINE_FEED = "\r\n";
		private HttpURLConnection httpConn;
		private String charset;
		private OutputStream outputStream;
		private PrintWriter writer;

		/**
		 * This constructor initializes a new HTTP POST request with content type
		 * is set to multipart/form-data
		 * @param requestURL
		 * @param charset
		 * @throws IOException
		 */
		public MultipartUtility(String requestURL, String charset) throws IOException {
			this.charset = charset;


			// creates a unique boundary based on time stamp
			boundary = "===" + System.currentTimeMillis() + "===";
			URL url = new URL(requestURL);
			httpConn = (HttpURLConnection) url.openConnection();
			// Request properties are set here because getOutputStream below connects, and headers
			// can no longer change after that.
			httpConn.setUseCaches(false);
			httpConn.setDoOutput(true); // indicates POST method
			httpConn.setDoInput(true);
			httpConn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			httpConn.setRequestProperty("Accept-Language",
					"\"*\"");
			outputStream = httpConn.getOutputStream();
			// Text goes through this writer in the given charset, while file bytes go straight to
			// outputStream. Each writer append is therefore flushed before raw bytes follow, so
			// the two arrive in order.
			writer = new PrintWriter(new OutputStreamWriter(outputStream, charset),
					true);
		}

		/**
		 * Adds a form field to the request
		 * @param name field name
		 * @param value field value
		 */
		public void addFormField(String name, String value) {
			// Each field is one part: the boundary line, Content-Disposition with the name, a text
			// content type, a blank line, then the value followed by CRLF.
			writer.append("--" + boundary).append(LINE_FEED);
			writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
					.append(LINE_FEED);
			writer.append("Content-Type: text/plain; charset=" + charset).append(
					LINE_FEED);
			writer.append(LINE_FEED);
			writer.append(value).append(LINE_FEED);
			writer.flush();
		}

		/**
		 * Adds a upload file section to the request
		 * @param fieldName name attribute in <input type="file" name="..." />
		 * @param uploadFile a File to be uploaded
		 * @throws IOException
		 */
		public void addFilePart(String fieldName, File uploadFile)
				throws IOException {
			String fileName = uploadFile.getName();

			writer.append("--" + boundary).append(LINE_FEED);
			writer.append(
					"Content-Disposition: form-data; name=\"" + fieldName
							+ "\"; filename=\"" + fileName + "\"")
					.append(LINE_FEED);
			writer.append(
					"Content-Transfer-Encoding: binary").append(LINE_FEED);
			writer.append(LINE_FEED);
			writer.flush();

			// Copies the file to outputStream in 4096-byte chunks and closes the input stream even
			// if a read or write fails. A missing file throws FileNotFoundException here, after
			// the part headers have already been written.
			FileInputStream inputStream = new FileInputStream(uploadFile);
			try {
				byte[] buffer = new byte[4096];
				int bytesRead = -1;
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bytesRead);
				}
				outputStream.flush();
			} finally {
				inputStream.close();
			}

			// This CRLF ends the part, so the next boundary starts on its own line.
			writer.append(LINE_FEED);
			writer.flush();
		}

		/**
		 * Adds a header field to the request.
		 * @param name - name of the header field
		 * @param value - value of the header field
		 */
		public void addHeaderField(String name, String value) {
			// Writes "name: value" plus CRLF into the body stream at its current position. It does
			// not touch the connection's request properties, which were fixed when the constructor
			// opened the stream.
			writer.append(name + ": " + value).append(LINE_FEED);
			writer.flush();
		}

		/**
		 * Completes the request and receives response from the server.
		 * @return a list of Strings as response in case the server returned
		 * status OK, otherwise an exception is thrown.
		 * @throws IOException
		 */
		public List<String> finish() throws IOException {
			List<String> response = new ArrayList<String>();

			// A CRLF and then the boundary with trailing hyphens end the body; closing the writer
			// also closes the underlying output stream.
			writer.append(LINE_FEED).flush();
			writer.append("--" + boundary + "--").append(LINE_FEED);
			writer.close();

			// checks server's status code first
			int status = httpConn.getResponseCode();
			// Unlike finishUpload, a non-200 status throws IOException, and each reply line
			// becomes its own list element.
			if (status == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						httpConn.getInputStream()));
				String line = null;
				while ((line = reader.readLine()) != null) {
					response.add(line);
				}
				reader.close();
				httpConn.disconnect();
			} else {
				throw new IOException("Server returned non-OK status: " + status);
			}

			return response;
		}

		public String finishUpload() throws IOException {

			// Uses the same closing sequence as finish, but joins the reply lines into one string
			// and returns null for a non-200 status. It disconnects only on the 200 path.
			writer.append(LINE_FEED).flush();
			writer.append("--" + boundary + "--").append(LINE_FEED);
			writer.close();

			// checks server's status code first
			int status = httpConn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				InputStream is = httpConn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is));
				String line;
				StringBuffer response = new StringBuffer();
				while ((line = in.readLine()) != null) {
					response.append(line);
				}
				in.close();
				httpConn.disconnect();
				ShowLogToast.ShowLog("response--" + response.toString());
				return response.toString();
			} else {
				return null;
			}
		}
	}

	public static String webServiceWithFile(List<WebServiceValuesDTO> webServiceValues,
											String webServiceKey, String filepath) {

		try {

			int nParams = webServiceValues.size();
			String Url = HTTP.apiUrl();

			String userId = SharedPreferencesDalvoVel.getString("mobileNo", "");

			MultipartUtility multipart = new MultipartUtility(Url,
					"UTF-8");

			// All text fields are written before the single file part, which uses webServiceKey as
			// its field name. Any exception, such as a missing file or a failed connection, is
			// logged and becomes null.
			for (int i = 0; i < nParams; i++) {
				multipart.addFormField(webServiceValues.get(i).name,
						webServiceValues.get(i).value);
				ShowLogToast.ShowLog(webServiceValues.get(i).name+ "---"+webServiceValues.get(i).value);

			}
			File file = new File(filepath);
			multipart.addFilePart(webServiceKey, file);
			return multipart.finishUpload();
		} catch (Exception e) {
			ShowLogToast.ShowLog("File upload Exception-->" + e.getMessage());
			return null;
		}
	}

    public static String webServiceWithFilenew(List<WebServiceValuesDTO> webServiceValues,
                                               String webServiceKey, String filepath) {

        try {

            int nParams = webServiceValues.size();
            String Url = HTTP.apiUrl();

            MultipartUtility multipart = new MultipartUtility(Url,
                    "UTF-8");

            for (int i = 0; i < nParams; i++) {
                multipart.addFormField(webServiceValues.get(i).name,
                        webServiceValues.get(i).value);
            }
            Gson gson = new Gson();
            // Here filepath holds JSON, not a path. It is parsed into ImageDto, and each
            // farmerImage entry is added as a file part under the same field name, in list order.
            // Invalid JSON or a null farmerImage list throws; the exception is caught and null is
            // returned.
            ImageDto repsonseegsontoDto = gson.fromJson(filepath, ImageDto.class);
            List<String> imagesDto = new ArrayList<String>();
            imagesDto.addAll(repsonseegsontoDto.farmerImage);
            for(int j = 0; j<imagesDto.size();j++)
            {
                File file = new File(imagesDto.get(j));
                multipart.addFilePart(webServiceKey, file);
            }
            return multipart.finishUpload();
        } catch (Exception e) {
            ShowLogToast.ShowLog("multipal File upload Exception-->" + e.getMessage());
            return null;
        }
    }

	public static String format(final List<? extends WebServiceValuesDTO> parameters, final String charset) {
		final StringBuilder result = new StringBuilder();
		// Joins the URL-encoded name=value pairs with &, in list order. Example: a → "x y" and b →
		// null give "a=x+y&b=".
		for (final WebServiceValuesDTO parameter : parameters) {
			final String encodedName = encode(parameter.getName(), charset);
			final String name = parameter.getName();
			final String value = parameter.getValue();
			final String encodedValue =
					value != null ? encode(value, charset) : "";
			if (result.length() > 0) {
				result.append("&");
			}
			result.append(encodedName);
			result.append("=");
			result.append(encodedValue);
		}
		return result.toString();
	}

	private static String encode(final String content, final String charset) {
		// A null charset falls back to ISO-8859-1. An unsupported charset name surfaces as an
		// unchecked IllegalArgumentException wrapping the original exception.
		try {
			return URLEncoder.encode(content,
					charset != null ? charset : "ISO-8859-1");
		} catch (UnsupportedEncodingException problem)	{
			throw new IllegalArgumentException(problem);
		}
	}

	private static String decode(final String content, final String charset) {
		try {
			// Reverses encode with the same charset fallback, turning + back into a space and %XX
			// escapes back into characters.
			return URLDecoder.decode(content,
					charset != null ? charset : "ISO-8859-1");
		} catch (UnsupportedEncodingException problem) {
			throw new IllegalArgumentException(problem);
		}
	}

}
