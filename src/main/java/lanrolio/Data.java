/*
 * Holds one integer frequency count, set through the constructor.
 */
package lanrolio;

class Data{
protected int freq = 0;
public Data(int f){
  freq = f;
}
}
