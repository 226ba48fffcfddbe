/*
 * Wraps another SharedPreferences so that every value is kept as a string, AES-encrypted and then
 * Base64-encoded on one line, while the keys stay readable. The typed getters go through read(),
 * which decrypts, and then parse the text, so a stored "42" comes back from getInt as 42. contains
 * and the listener calls pass straight to the wrapped preferences, and getAll hands back decrypted
 * strings rather than typed values.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences whose values are stored as AES-encrypted Base64 text. The key is derived from the
 * app's package name, so the stored texts read back on any install of the app. Writes go through
 * EncryptedEditor; the getters decrypt and parse, and answer the default for an absent key.
 */
public class PrefsStore implements SharedPreferences {
	private static final Charset UTF8 = Charset.forName( "UTF-8" );
	final SharedPreferences preferences;
	private final SecretKeySpec key;

	public PrefsStore( Context context, SharedPreferences preferences ) {
		this.preferences = preferences;
		try {
			// The first 16 bytes of the package name's SHA-256 form an AES-128 key; one package
			// always gives the same key, so a new instance reads what an earlier one wrote.
			byte[] hash = MessageDigest.getInstance( "SHA-256" ).digest( context.getPackageName().getBytes( UTF8 ) );
			key = new SecretKeySpec( hash, 0, 16, "AES" );
		} catch ( Exception e ) {
			throw new IllegalStateException( e );
		}
	}

	String encrypt( String value ) {
		return Base64.encodeToString( crypt( Cipher.ENCRYPT_MODE, value.getBytes( UTF8 ) ), Base64.NO_WRAP );
	}

	String decrypt( String value ) {
		// Text that is not Base64 fails in decode, and text that was not made by encrypt fails in
		// doFinal and comes out of crypt as IllegalStateException.
		return new String( crypt( Cipher.DECRYPT_MODE, Base64.decode( value, Base64.NO_WRAP ) ), UTF8 );
	}

	private byte[] crypt( int mode, byte[] input ) {
		try {
			// PKCS5 padding fills each value to a multiple of 16 bytes, so a short value such as
			// "3" becomes 16 bytes, that is 24 Base64 characters.
			Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
			cipher.init( mode, key );
			return cipher.doFinal( input );
		} catch ( Exception e ) {
			throw new IllegalStateException( e );
		}
	}

	private String read( String key ) {
		String value = preferences.getString( key, null );
		return value == null ? null : decrypt( value );
	}

	@Override
	public Map<String, ?> getAll() {
		Map<String, String> all = new HashMap<String, String>();
		for ( String key : preferences.getAll().keySet() ) {
			all.put( key, read( key ) );
		}
		return all;
	}

	@Override
	public String getString( String key, String defValue ) {
		String value = read( key );
		return value == null ? defValue : value;
	}

	@Override
	public Set<String> getStringSet( String key, Set<String> defValues ) {
		// EncryptedEditor stores no sets.
		return defValues;
	}

	@Override
	public int getInt( String key, int defValue ) {
		String value = read( key );
		// A text that is not an integer, such as "2.5", throws NumberFormatException here.
		return value == null ? defValue : Integer.parseInt( value );
	}

	@Override
	public long getLong( String key, long defValue ) {
		String value = read( key );
		return value == null ? defValue : Long.parseLong( value );
	}

	@Override
	public float getFloat( String key, float defValue ) {
		String value = read( key );
		return value == null ? defValue : Float.parseFloat( value );
	}

	@Override
	public boolean getBoolean( String key, boolean defValue ) {
		String value = read( key );
		// parseBoolean gives false for any text but "true", in any letter case.
		return value == null ? defValue : Boolean.parseBoolean( value );
	}

	@Override
	public boolean contains( String key ) {
		return preferences.contains( key );
	}

	@Override
	public EncryptedEditor edit() {
		return new EncryptedEditor( this );
	}

	@Override
	public void registerOnSharedPreferenceChangeListener( OnSharedPreferenceChangeListener listener ) {
		preferences.registerOnSharedPreferenceChangeListener( listener );
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener( OnSharedPreferenceChangeListener listener ) {
		preferences.unregisterOnSharedPreferenceChangeListener( listener );
	}
}
