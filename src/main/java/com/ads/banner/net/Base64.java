package com.ads.banner.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Base64 encoding and decoding, worked through {@link Base64OutputStream}.
 * Option bit 1 selects encoding, option bit 8 breaks the encoded
 * output into lines of 76 characters.
 */
public class Base64
{

	static final int ENCODE = 1;

	static final byte WHITE_SPACE_ENC = -5; // white space in the decode table
	static final byte EQUALS_SIGN_ENC = -1; // padding in the decode table
	static final byte BAD_ENC = -9; // not a Base64 character

	private static final String ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static final byte[] DECODABET = new byte[256];

	static
	{
		Arrays.fill( DECODABET, BAD_ENC );
		for( int i = 0; i < 64; i++ ){
			DECODABET[ ALPHABET.charAt( i ) ] = (byte)i;
		}
		DECODABET[ ' ' ] = WHITE_SPACE_ENC;
		DECODABET[ '\t' ] = WHITE_SPACE_ENC;
		DECODABET[ '\r' ] = WHITE_SPACE_ENC;
		DECODABET[ '\n' ] = WHITE_SPACE_ENC;
		DECODABET[ '=' ] = EQUALS_SIGN_ENC;
	}


	/**
	 * Encodes the bytes to Base64 notation.
	 *
	 * @param source the data to encode
	 * @param options Specified options (bit 8 breaks lines)
	 * @return the encoded text
	 */
	public static String encodeBytes( byte[] source, int options ) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Base64OutputStream b64os = new Base64OutputStream( baos, options | ENCODE );
		b64os.write( source );
		b64os.close();
		return new String( baos.toByteArray(), "US-ASCII" );
	}


	/**
	 * Returns the table mapping each byte to its 6-bit value,
	 * or to one of the marks for white space, padding and bad bytes.
	 */
	static byte[] getDecodeTable( int options )
	{
		return DECODABET;
	}


	/**
	 * Encodes the first <var>numSigBytes</var> (1 to 3) bytes of
	 * <var>source</var> into four characters in <var>b4</var>,
	 * padded with '=', and returns <var>b4</var>.
	 */
	static byte[] encode3to4( byte[] b4, byte[] source, int numSigBytes, int options )
	{
		int inBuff = ( source[ 0 ] & 0xff ) << 16
				| ( numSigBytes > 1 ? ( source[ 1 ] & 0xff ) << 8 : 0 )
				| ( numSigBytes > 2 ? source[ 2 ] & 0xff : 0 );

		for( int i = 0; i < 4; i++ ){
			b4[ i ] = i <= numSigBytes
					? (byte)ALPHABET.charAt( ( inBuff >>> ( 18 - 6 * i ) ) & 0x3f )
					: (byte)'=';
		}
		return b4;
	}


	/**
	 * Decodes four characters from <var>source</var> at <var>srcOffset</var>
	 * into <var>destination</var> at <var>destOffset</var>.
	 *
	 * @return the number of bytes written: 1, 2 or 3
	 * @throws IOException if the four characters are no Base64 quantum
	 */
	static int decode4to3( byte[] source, int srcOffset, byte[] destination, int destOffset, int options )
			throws IOException
	{
		byte[] decodabet = getDecodeTable( options );
		int inBuff = 0;
		int chars = 4;
		for( int i = 0; i < 4; i++ ){
			byte value = decodabet[ source[ srcOffset + i ] & 0xff ];
			if( value >= 0 && chars == 4 ){
				inBuff |= value << ( 18 - 6 * i );
			}
			else if( value == EQUALS_SIGN_ENC && i >= 2 ){
				chars = Math.min( chars, i ); // padding from here on
			}
			else{
				throw new IOException( "Invalid Base64 quantum." );
			}
		}

		int len = chars - 1;
		for( int i = 0; i < len; i++ ){
			destination[ destOffset + i ] = (byte)( inBuff >>> ( 16 - 8 * i ) );
		}
		return len;
	}

}   // end class Base64
