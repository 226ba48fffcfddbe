package ru.fenmedor.clashedeyesgeometry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map from level key to string value, kept as JSON of the form {"version":"1.1","levels":{...}}.
 */
public class LevelData {
	Map levels = new HashMap();

	@Override
	public Object clone() {
		return copy();
	}
	
	/**
	 * Creates a new set of empty save data.
	 */
    public LevelData() {
    }
	
	/**
	 * Creates a new set of save data from a byte array. Translates a JSON string into a map of
	 * strings.
	 * 
	 * @param data The byte array to read the save data from.
	 */
    public LevelData( byte[] data ) {
		// Null data leaves the map empty.
		if (data != null ) {
			parseJson(new String(data));
		}
	}
	
	/**
	 * Parses a JSON string and loads it into this set of save data. Clears any existing save data.
	 * 
	 * @param json The JSON string to load into this set of save data.
	 */
    public void parseJson( String json ) {
		if (levels != null ) {
			clearLevels();
		}
				
		// Existing entries are always discarded first, so a null or blank string yields empty
		// data.
		if ( json == null || json.trim().equals( "" ) ) {
			return;
		}
		
		//Parse JSON into levels.
		try {
			JSONObject o = new JSONObject( json );
			// Only version "1.1" is read. Any other version throws a RuntimeException that neither
			// catch below handles, so it reaches the caller. A missing "version" key raises a
			// JSONException instead.
			String version = o.getString( "version" );
			
			//Load in the correct data based on the version.
			if ( version.equals( "1.1" ) ) {
				JSONObject levelsJson = o.getJSONObject( "levels" );
				Iterator keys = levelsJson.keys();
				
				while ( keys.hasNext() ) {
					String key = (String) keys.next();
					levels.put(key, levelsJson.getString( key ) );
				}
			}
			
			//Throw exception.
			else {
				throw new RuntimeException( "Unexpected loot format " + version );
			}
		}
		catch ( JSONException e ) {
			// Malformed JSON is logged, and entries already added are dropped, so the data is
			// empty rather than partly filled.
			e.printStackTrace();
            levels.clear();
		}
		catch ( NumberFormatException e ) {
            e.printStackTrace();
				throw new RuntimeException( "Save data has an invalid number in it: " + json, e );
		}
	}
	
	/**
	 * Converts this set of save data into bytes which can be saved in a file.
	 * 
	 * @return This set of save data as a byte array.
	 */
	public byte[] toBytes() {
		// Uses the platform default charset, as the byte[] constructor does, so both must run with
		// the same charset for a round trip.
		return toString().getBytes();
	}
	
	/**
	 * Converts this set of save data into a JSON string.
	 */
	@Override
	public String toString() {
		try {
			JSONObject levelsJson = new JSONObject();
			for ( Object keyObj : levels.keySet() ) {
				String key = (String) keyObj;
				// Every value is written as a string under "levels", matching what parseJson reads
				// back.
				levelsJson.put( key, levels.get(key) );
			}
			
			JSONObject o = new JSONObject();
			o.put( "version", "1.1" );
			o.put( "levels", levelsJson );

            return o.toString();
		}
		//Throw exception if fail.
		catch ( JSONException e ) {
			e.printStackTrace();
			throw new RuntimeException( "Error converting save data to JSON.", e );
		}
	}
	
	/**
	 * Creates a copy of this set of save data.
	 * 
	 * @return An identical copy of this set of save data.
	 */
	public LevelData copy() {
		LevelData copy = new LevelData();
		
		for ( Object keyObj : levels.keySet() ) {
			String key = (String) keyObj;
			copy.putLevel( key, getLevel(key) );
		}
		
		return copy;
	}
	
	public void clearLevels() {
		levels.clear();
	}

	public String getLevel( String key ) {
		return (String)levels.get( key );
	}
	
	public void putLevel( String key, String value ) {
		levels.put( key, value );
	}
}
