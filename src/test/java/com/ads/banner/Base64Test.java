/*
 * Checks the library's Base64 against java.util.Base64: encodeBytes is called with option 1, and
 * decode writes text through Base64OutputStream with option 0, the encode bit clear.
 */
package com.ads.banner;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ads.banner.net.Base64;
import com.ads.banner.net.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class Base64Test {

	static byte[] decode(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Base64OutputStream decoder = new Base64OutputStream(out, 0);
		decoder.write(text.getBytes(UTF_8));
		decoder.close();
		return out.toByteArray();
	}

	@Test
	public void roundTripsUtf8WithPadding() throws IOException {
		// "a" is 0x61: its top six bits give 24, 'Y', the next six give 16, 'Q', and one
		// significant byte leaves two '=' pads.
		assertEquals("YQ==", Base64.encodeBytes("a".getBytes(UTF_8), 1));
		assertEquals("YWI=", Base64.encodeBytes("ab".getBytes(UTF_8), 1));
		for(String text : new String[] { "a", "ab", "Карты ♠ カード" }){
			byte[] data = text.getBytes(UTF_8);
			String encoded = Base64.encodeBytes(data, 1);
			assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded);
			assertEquals(text, new String(decode(encoded), UTF_8));
		}
	}

	@Test
	public void breaksLinesAt76() throws IOException {
		byte[] data = new byte[100];
		for(int i = 0; i < data.length; i++){
			data[i] = (byte) (i * 7);
		}
		// 100 bytes make 34 groups, 136 characters, the first line ending after 76.
		String encoded = Base64.encodeBytes(data, 1 | 8);
		assertEquals(76, encoded.indexOf('\n'));
		assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded.replace("\n", ""));
		assertArrayEquals(data, decode(encoded));
	}

	@Test(expected = IOException.class)
	public void rejectsInvalidByte() throws IOException {
		// '*' is marked bad in the decode table, so the quantum is rejected.
		decode("YW*i");
	}
}
