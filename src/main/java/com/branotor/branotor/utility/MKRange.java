/*
 * Pairs a start location with a lenght, and orders ranges by location alone.
 */
package com.branotor.branotor.utility;

public class MKRange implements Comparable<MKRange>  {
        public int location;
        public int lenght;

        public MKRange(int location,int lenght) {
            this.location = location;
            this.lenght = lenght;
        }
        public MKRange(){
            this.location = 0;
            this.lenght = 0;
        }
    /**
     * Lenght is ignored, so ranges starting at 5 compare equal even when their lenghts are 2 and
     * 9.
     */
    public int compareTo(MKRange other) {
        if (this.location > other.location) {
            return 1;
        } else if (this.location < other.location) {
            return -1;
        } else {
            return 0;
        }
    }

}
