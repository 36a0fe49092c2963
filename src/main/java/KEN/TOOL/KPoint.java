/*
 * A mutable integer x/y pair. It can be built or reset from two ints, or from an int array read at
 * fixed positions, at a start offset, or at two chosen indexes. getPoint returns a new array on
 * each call, so writing into that array never changes the point.
 */
package KEN.TOOL;

public class KPoint implements Kversion{
    private int X;
    private int Y;

    public KPoint(int x, int y) {
        X = x;
        Y = y;
    }
    public KPoint(int[] P){
        this.X = P[0];
        this.Y = P[1];
    }
    /**
     * This reads P[start] and P[start+1], so start must be at most P.length-2, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public KPoint(int[] P,int start){
        this.X = P[start];
        this.Y = P[start+1];
    }
    /**
     * Here X and Y are indexes into P, not coordinates. They shadow the fields, which is why this.
     * is needed.
     */
    public KPoint(int[] P,int X,int Y){
        this.X = P[X];
        this.Y = P[Y];
    }
    public static KPoint set_ZEZOPoint(){
        return new KPoint(0,0);
    }
    //setting set
    public void setPoint(int x,int y){
        this.X = x;
        this.Y = y;
    }
    public void setPoint(int[] P){
        this.X = P[0];
        this.Y = P[1];
    }
    public void setPoint(int[] P,int start){
        this.X = P[start];
        this.Y = P[start+1];
    }
    public void setPoint(int[] P,int X,int Y){
        this.X = P[X];
        this.Y = P[Y];
    }
    public void setPoint_X(int x){
        this.X = x;
    }
    public void setPoint_Y(int y){
        this.Y = y;
    }
    // getting set
    public int[] getPoint(){
        return new int[]{X,Y};
    }
    public int getPoint_x(){
        return X;
    }
    public int getPoint_y(){
        return Y;
    }
}
