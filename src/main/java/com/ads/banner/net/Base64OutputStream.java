package com.ads.banner.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link Base64OutputStream} will write data to another
 * <tt>OutputStream</tt>, given in the constructor,
 * and encode/decode to/from Base64 notation on the fly.
 */
public class Base64OutputStream extends FilterOutputStream
{

	private boolean encode; // encode/decode (true/false)
	private int position; // current position in the buffer
	private byte[] buffer; // small buffer holding converted data
	private int bufferSize; // length of buffer (3 or 4)
	private int lineLength; // length of line broken by newlines
	private boolean breakLines; // break data into lines
	private byte[] b4; // Scratch used in a few places
	private boolean suspended; // Is this stream suspended (through flush)?
	private int options; // Record for later
	private byte[] decodabet; // Local copies to avoid extra method calls

	/**
	 * Constructs a {@link Base64OutputStream} in encode or decode mode.
	 * Option bit 1 selects encoding, option bit 8 breaks the encoded
	 * output into lines of 76 characters.
	 *
	 * @param out the <tt>OutputStream</tt> to write data to
	 * @param options Specified options
	 */
	public Base64OutputStream( OutputStream out, int options)
	{
		super( out );
		this.breakLines = (options & 8) != 0;
		this.encode = (options & Base64.ENCODE) != 0;
		this.bufferSize = encode ? 3 : 4;
		this.buffer = new byte[bufferSize];
		this.position = 0;
		this.lineLength = 0;
		this.suspended = false;
		this.b4 = new byte[4];
		this.options = options;
		this.decodabet = Base64.getDecodeTable(options);
	}   // end constructor


	/**
	 * Writes the byte to the output stream after
	 * converting to/from Base64 notation.
	 * When encoding, bytes are buffered three
	 * at a time before the output stream actually
	 * gets a write() call.
	 * When decoding, bytes are buffered four
	 * at a time.
	 *
	 * @param theByte the byte to write
	 */
	public void write(int theByte) throws IOException
	{
		// Encoding suspended?
		if( suspended ){
			this.out.write(theByte);
			return;
		}

		if( encode )
		{
			buffer[ position++ ] = (byte)theByte;
			if( position >= bufferSize )                  // Enough to encode.
			{
				this.out.write( Base64.encode3to4( b4, buffer, bufferSize, options ) );

				lineLength += 4;
				if( breakLines && lineLength >= 76 )
				{
					this.out.write( 10 ); // newline
					lineLength = 0;
				}   // end if: end of line

				position = 0;
			}   // end if: enough to output
		}   // end if: encoding

		else
		{
			if (this.decodabet[theByte & 0x7f] > Base64.WHITE_SPACE_ENC){ // Meaningful Base64 character
				buffer[ position++ ] = (byte)theByte;
				if (position >= bufferSize){ // Enough to output.
					int len = Base64.decode4to3( buffer, 0, b4, 0, options );
					out.write( b4, 0, len );
					position = 0;
				}
			} else if(this.decodabet[ theByte & 0x7f] != Base64.WHITE_SPACE_ENC){
				throw new IOException( "Invalid character in Base64 data." );
			}
		}   // end else: decoding
	}   // end write


	/**
	 * Calls {@link #write(int)} repeatedly until <var>len</var>
	 * bytes are written.
	 *
	 * @param theBytes array from which to read bytes
	 * @param off offset for array
	 * @param len number of bytes to write
	 */
	public void write( byte[] theBytes, int off, int len )
			throws IOException
	{
		// Encoding suspended?
		if( suspended ){
			this.out.write(theBytes, off, len);
			return;
		}

		for( int i = 0; i < len; i++ ){
			write( theBytes[ off + i ] );
		}   // end for: each byte written

	}   // end write


	/**
	 * This pads the buffer without closing the stream.
	 */
	public void finishEncoding() throws IOException {
		if( position > 0 ){
			if( encode )
			{
				out.write( Base64.encode3to4( b4, buffer, position, options ) );
				position = 0;
			}   // end if: encoding
			else
			{
				throw new IOException( "Base64 input not properly padded." );
			}   // end else: decoding
		}   // end if: buffer partially full
	}

	/**
	 * Writes pending data and closes the stream.
	 */
	public void close() throws IOException {
		// 1. Ensure that pending characters are written
		finishEncoding();

		// 2. Actually close the stream
		// Base class both flushes and closes.
		super.close();

		buffer = null;
		out = null;
	}   // end close

}   // end class Base64OutputStream
