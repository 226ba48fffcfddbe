/*
 * Wraps the plain editor of a PrefsStore's underlying preferences so that typed values are turned
 * into strings, passed through prefs.encrypt and written with putString. The standard Editor
 * overrides for boolean, float, int, long and String delegate to the putEncrypted methods, so
 * callers using the ordinary interface get the same conversion. Clear, remove, apply and commit go
 * straight to the wrapped editor. Changes stay pending in the wrapped editor until apply or commit
 * is called.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.content.SharedPreferences;

import java.util.Set;

public class EncryptedEditor implements SharedPreferences.Editor {
    protected SharedPreferences.Editor editor;
    final PrefsStore prefs;
	public EncryptedEditor( PrefsStore prefs ) {
		this.prefs = prefs;
        // Writes go to the raw preferences behind the store, so each value lands there in its
        // encrypted string form.
        this.editor = prefs.preferences.edit();
	}
	
	//Stores an encrypted boolean.
	public EncryptedEditor putEncryptedBoolean( String key, boolean value ) {
        // Whatever type is put, the stored entry is a string: an int 7 becomes prefs.encrypt("7"),
        // so readers must parse the decrypted text back to the type.
        editor.putString( key, prefs.encrypt( Boolean.toString( value ) ) );
		return this;
	}
	
	//Stores an encrypted float.
	public EncryptedEditor putEncryptedFloat( String key, float value ) {
		editor.putString( key, prefs.encrypt( Float.toString( value ) ) );
		return this;
	}
	
	//Stores an encrypted integer.
	public EncryptedEditor putEncryptedInt( String key, int value ) {
		editor.putString( key, prefs.encrypt( Integer.toString( value ) ) );
		return this;
	}
	
	//Stores an encrypted long.
	public EncryptedEditor putEncryptedLong( String key, long value ) {
		editor.putString( key, prefs.encrypt( Long.toString( value ) ) );
		return this;
	}
	
	//Stores an encrypted String.
	public EncryptedEditor putEncryptedString( String key, String value ) {
		editor.putString( key, prefs.encrypt( value ) );
		return this;
	}
	
	/**
	 * Clear and remove go through the fluent helpers so they return this wrapper and chaining
	 * keeps using the converting puts.
	 */
	@Override
	public SharedPreferences.Editor clear() {
		return clearEntries();
	}
	
	
	@Override
	public SharedPreferences.Editor putBoolean( String key, boolean value ) {
		return putEncryptedBoolean( key, value );
	}
	
	@Override
	public SharedPreferences.Editor putFloat( String key, float value ) {
		return putEncryptedFloat( key, value );
	}
	
	@Override
	public SharedPreferences.Editor putInt( String key, int value ) {
		return putEncryptedInt( key, value );
	}
	
	@Override
	public SharedPreferences.Editor putLong( String key, long value ) {
		return putEncryptedLong( key, value );
	}
	
	@Override
	public SharedPreferences.Editor putString( String key, String value ) {
		return putEncryptedString( key, value );
	}
	
	@Override
	public SharedPreferences.Editor remove( String key ) {
		return removeEncrypted( key );
	}
	
	
	
	//Methods in common with using SharedPreferences.Editor
	
	@Override
	public SharedPreferences.Editor putStringSet( String key, Set<String> values ) {
		// do nothing
		return null;
	}
	
	/**
	 * Nothing is written to storage until apply or commit reaches the wrapped editor.
	 */
	@Override
	public void apply() {
		editor.apply();
	}
	
	public EncryptedEditor clearEntries() {
		editor.clear();
		return this;
	}
	
	@Override
	public boolean commit() {
		return editor.commit();
	}
	
	public EncryptedEditor removeEncrypted( String key ) {
		editor.remove( key );
		return this;
	}
}
