/*
 * Lists 33 pairs of numeric strings grouped by first value 1, 6, 10 and 11; no pair repeats, and
 * the second value never equals the first.
 */
package tks;

public class niv1 { 
    public static String modset1[][]={
	{"1" , "7" },
	{"1" , "8" },
	{"1" , "9" },
	{"1" ,"12" },
	{"1" ,"13" },
	{"1" ,"14" },
	{"1" ,"15" },

	{"6" , "2" },
	{"6" , "3" },
	{"6" , "4" },
	{"6" , "5" },

	{"6" ,"12" },
	{"6" ,"13" },
	{"6" ,"14" },
	{"6" ,"15" },

	{"10" , "2" },
	{"10" , "3" },
	{"10" , "4" },
	{"10" , "5" },

	{"10" , "7" },
	{"10" , "8" },
	{"10" , "9" },

	{"10" ,"12" },
	{"10" ,"13" },
	{"10" ,"14" },

	{"11" , "2" },
	{"11" , "3" },
	{"11" , "4" },
	{"11" , "5" },

	{"11" , "7" },
	{"11" , "8" },
	{"11" , "9" },
	{"11" ,"15" },
            
    };
}
