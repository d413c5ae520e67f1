/*
 * Converts between bytes and standard Base64 text using A-Z, a-z, 0-9, '+', '/' and '=' padding.
 * The static block fills ENCODE_TABLE and DECODE_TABLE before either method runs; encode walks
 * three bytes at a time, and decode strips whitespace, checks four-character groups, allows
 * padding only in the last one and returns null on malformed input.
 */
package com.solrolor.lib.pay;

import java.util.Arrays;

/**
 * Base64 的工具类
 */
public final class Base64Util {

	// 定义代码中需要用到的 final 常量：
	private static final int BYTE_BITS = 8,
			HALF_BYTE = 4<<2,
			TRIPLE_BITS = 24,
			QUAD_SIZE = 4,
			ALPHABET_SIZE = 1<<6,
			ASCII_LIMIT = 128;

	/**
	 * 字节码表，用字节码构建 Base64 编码表 共64个,索引值：0~63
	 */
	private static char[] ENCODE_TABLE =
			new char[ALPHABET_SIZE];

	private static final int SIGNED_BYTE_MIN = -128;

	public static String encode(byte[] raw) {
		if (raw == null) {
			return null;
		}
		int bits = raw.length * BYTE_BITS;

		if(bits == 0) {
			return "";
		}

		int remainder = bits % (TRIPLE_BITS),
				fullChunks = bits / (TRIPLE_BITS);
		// Four chars per started three-byte group: 4 bytes are 32 bits, one full chunk plus
		// remainder 8, so 8 chars.
		char[] buff = new char[(remainder != 0 ? fullChunks + 1 : fullChunks) * 4];

		int index = 0;
		int rawPos = 0;

		for (int bcOff = 0; bcOff < fullChunks; bcOff++) {
			byte b1 = raw[rawPos++],
					b2 = raw[rawPos++],
					b3 = raw[rawPos++];

			byte low = (byte) (b2 & 0x0F);
			byte temp = (byte) (b1 & 0x03);
			// b1二级制bit位向右移2位,判断bit位的值
			byte s1 = ((b1 & SIGNED_BYTE_MIN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1 >> 2) ^ 0xC0);
			// b2二级制bit位向右移4位,判断bit位的值
			byte s2 = ((b2 & SIGNED_BYTE_MIN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2 >> 4) ^ 0xF0);//f0
			// b3二级制bit位向右移6位,判断bit位的值
			byte s3 = ((b3 & SIGNED_BYTE_MIN) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3 >> 6) ^ 0xFC);//fc

			buff[index++] = ENCODE_TABLE[s1];
			buff[index++] = ENCODE_TABLE[(temp<<4)|s2];
			buff[index++] = ENCODE_TABLE[(low<<2)|s3];//六位二进制的值对应码表，
			// For "Man" (77, 97, 110) the four indices are 19, 22, 5 and 46, giving "TWFu".
			buff[index++] = ENCODE_TABLE[b3 & 0x3F];
		}

		// One byte left: "M" yields 19 and 1 << 4 = 16, so "TQ==".
		if (remainder == 8) {// 当二级制bit位的个数 == 8
			byte b1 = raw[rawPos];
			// 等号表示补位
			byte temp = (byte) (b1 & 0x03); // 向新进二级制bit位与“00000011”比较
			byte s1 = ((b1 & SIGNED_BYTE_MIN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1 >> 2) ^ 0xC0);
			buff[index++] = ENCODE_TABLE[s1];
			buff[index++] = ENCODE_TABLE[temp<<4];
			buff[index] = buff[index + 1] = PAD_CHAR;
		}
		// end if:当二级制bit位的个数 == 8
		else if (remainder == 16) {// 当二级制bit位的个数 == 16
			// Two bytes left: "Ma" yields 19, 22 and 1 << 2 = 4, so "TWE=".
			byte b1 = raw[rawPos],
					b2 = raw[rawPos + 1];
			// 等号表示补位
			byte low = (byte) (b2 & 0x0F); // 向新进二级制bit位与“00001111”比较
			byte temp = (byte) (b1 & 0x03); // 向新进二级制bit位与“00000011”比较
			byte s1 = ((b1 & SIGNED_BYTE_MIN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1 >> 2) ^ 0xC0);
			byte s2 = ((b2 & SIGNED_BYTE_MIN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2 >> 4) ^ 0xF0);//f0
			buff[index++] = ENCODE_TABLE[s1];
			buff[index++] = ENCODE_TABLE[s2 | temp << 4];
			buff[index] = ENCODE_TABLE[low << 2];
			// 最后一位占位符，补=
			buff[index + 1] = PAD_CHAR;
		}
		// end else if:当二级制bit位的个数 == 16
		return new String(buff);
	}

	// end:encode
	/**
	 * 判断是否为空白字符
	 */
	private static boolean isWhitespace(char ch) {
		// Space, carriage return, line feed and tab count as whitespace.
		return ch == 0x20|ch == 0xD|ch == 0xA|ch == 9;
	}
	/**
	 * 当等号出现时，判断是否该出现等号
	 */
	private static boolean isPadChar(char ch) {
		return ch == PAD_CHAR;
	}
	/**
	 * 定义了解码表，下标为 char
	 */
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

	static {
		// -1 marks chars outside the alphabet, '=' included; isDecodable also rejects chars of 128
		// or above.
		Arrays.fill(DECODE_TABLE, (byte)-1);
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i]=(byte)(i-'A');
		}
		for (int j = 'z'; j >= 'a'; j--) {
			DECODE_TABLE[j]=(byte)(j-'a'+26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i]=(byte)(i-'0'+52);
		}
		DECODE_TABLE['+']=62;
		DECODE_TABLE['/']=(1<<6)-1;


		// 表示大写字母个数
		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (int i = 0, loc = 26; i <= 25; i++)
			ENCODE_TABLE[loc + i] = (char) ('a' + i);

		for (int i = 0, loc = 52; i <= 9; i++)
			ENCODE_TABLE[loc + i] = (char) ('0' + i);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	// 去掉空白字符，返回剩余字符个数
	private static int removeWhite(final char[] arr) {
		// Moves non-whitespace chars to the front in place and returns their count; later slots
		// keep their old chars.
		int length = 0;
		if (arr == null) {
			return 0;
		}

		for (char ch : arr) {
			if (!isWhitespace(ch)) {
				arr[length++] = ch;
			}
		}

		return length;
	}
	private static char PAD_CHAR = '=';
	private static boolean isDecodable(char c) {
		return c < ASCII_LIMIT && DECODE_TABLE[c] != -(1^0);
	}

	public static byte[] decode(String s) {
		if (s == null) {
			return null;
		}

		final char[] src = s.toCharArray();
		int inCount = removeWhite(src);

		// The whitespace-free length must be a multiple of four, so "TWF" returns null, while
		// empty input gives an empty array.
		if (inCount % QUAD_SIZE != 0) {
			return null;
		}

		int quad = inCount / QUAD_SIZE;
		if (quad == 0) {
			return new byte[0];
		}
		// Sized as if every group yields three bytes; padded endings copy into a shorter array.
		final byte[] dest = new byte[quad * (QUAD_SIZE - 1)];
		int dl = 0;
		int index = 0;
		int quadIndex = 0;

		// 首先解码前 quad-1 个四元组
		for (; quadIndex < quad - 1; quadIndex++) {

			final char c1 = src[dl++];
			if (!isDecodable(c1)) {
				return null;
			}

			final char c2 = src[dl++];
			if (!isDecodable(c2)) {
				return null;
			}

			final char c3 = src[dl++];
			if (!isDecodable(c3)) {
				return null;
			}

			final char c4 = src[dl++];
			if (!isDecodable(c4)) {
				return null;
			}

			final byte b1 = DECODE_TABLE[c1],
					b2 = DECODE_TABLE[c2],
					b3 = DECODE_TABLE[c3],
					b4 = DECODE_TABLE[c4];

			dest[index++] = (byte) (b1<<2 | b2>>4);

			dest[index++] = (byte) ((b2&0xF)<<4 | (b3>>2&0xF));

			dest[index++] = (byte) (b3<<6 | b4);
		}   // end for:解码前  quad-1 个四元组

		// 再解码最后一个四元组
		char d3 = src[dl++];
		if (!isDecodable(d3)) {
			return null;
		}
		char d4 = src[dl++];
		if (!isDecodable(d4)) {
			return null;
		}

		byte b1, b2, b3, b4;

		b1 = DECODE_TABLE[d3];
		b2 = DECODE_TABLE[d4];
		d3 = src[dl++];
		d4 = src[dl];

		// No padding: "TWFu" has b1 to b4 = 19, 22, 5, 46 and decodes to 77, 97, 110.
		if (isDecodable(d3) && isDecodable(d4)) {
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];
			dest[index] = (byte) (b1 << 2 | b2 >> 4);
			dest[index + 1] = (byte) ((b2 & 0xF) << 4 | (b3 >> 2 & 0xF));
			dest[index + 2] = (byte) (b4 | b3 << 6);
			return dest;
		}

		// 只有等号（'='）才能填充
		if (isPadChar(d3) && isPadChar(d4)) {
			// The bits of b2 beyond the single output byte must be zero: "TQ==" has b2 = 16, low
			// four bits 0, and gives 77.
			if ((b2 & 0xF) != 0) {
				return null;
			}
			final byte[] tmp = new byte[quadIndex * 3 + 1];
			System.arraycopy(dest, 0, tmp, 0, quadIndex * 3);
			tmp[index]=(byte) (b1 << 2 | b2 >> 4);
			return tmp;
		}

		if(!isPadChar(d3) && isPadChar(d4)) {
			b3 = DECODE_TABLE[d3];

			// With one '=' the last two bits of b3 must be zero; "TWE=" has b3 = 4 and yields 77,
			// 97.
			if((b3 & 0x3) != 0) {
				return null;
			}

			final byte[] tmp = new byte[quadIndex * 3 + 2];
			System.arraycopy(dest, 0, tmp, 0, quadIndex * 3);
			tmp[index] = (byte) (b1 << 2 | b2 >> 4);
			tmp[index + 1] = (byte) ((b3 >> 2 & 0xF) | (b2 & 0xF) << 4);
			return tmp;
		}

		// Any other ending, such as '=' followed by a letter, returns null.
		return null;

	}

}
