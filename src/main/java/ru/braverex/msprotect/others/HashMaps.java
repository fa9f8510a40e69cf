/*
 * Keeps shared static maps keyed by strings, plus a character key that decrypt applies to each
 * character with XOR.
 */
package ru.braverex.msprotect.others;

import java.util.LinkedHashMap;

public class HashMaps {
	
	public static LinkedHashMap<String, String> PlayerPassword;
	public static LinkedHashMap<String, Integer> AttemptsLogin;
	public static LinkedHashMap<String, Integer> PlayerLoggined;
	
	public static char[] KEY;
	
	static {
		KEY = "".toCharArray();
		
		PlayerPassword = new LinkedHashMap<String, String>();
		AttemptsLogin = new LinkedHashMap<String, Integer>();
		PlayerLoggined = new LinkedHashMap<String, Integer>();
		
	}
	
	// XOR-decodes the string with KEY and the given numbers
	public static String decrypt(int A, int B, String string, int C, int D) {
		StringBuilder decrypted = new StringBuilder();
		int index = 0;
		for (final char c : string.toCharArray())
			decrypted.append((char)(c^KEY[index%KEY.length]^(A^mix(C,index++))^B^D));
		return decrypted.toString();
	}
	
	// Equivalent to a + b
	public static int mix(int a, int b) {
		// Since ~x is -x-1, this is 2(a|b)-(a^b); for a=3, b=5 that gives 14-6=8.
		return ((a|b)<<1)+(~(a^b))+1;
	}

}
