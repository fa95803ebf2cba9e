/*
 * Reads an input stream fully into memory and parses it as one JSON object in a single call. Read
 * and parse errors are only printed, so callers must check for null.
 */
package com.talritro.panchang.muhurat.calendar.lagna.calendar2015;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Reads the whole stream and parses it. Returns null when it can't be read or parsed.
	 */
	public JSONObject getJSONFromOfline(InputStream inputStream) {
		try {
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buffer=new byte[8192];
			int n;
			while((n=inputStream.read(buffer))!=-1){
				out.write(buffer,0,n);
			}
			inputStream.close();
			// Decodes only after all bytes are in, so a UTF-8 character split across two 8192-byte
			// reads stays whole.
			return new JSONObject(out.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
