/*
 * Holds values rendered as bracketed items, e.g. new Tags("a", 1) prints "[a][1]"; Logger uses
 * this as the caller name.
 */
package dc.framework.logging;

public class Tags {
	public final Object[] values;

	public Tags(Object... arr) {
		this.values = arr;
	}
	
	@Override
	public String toString() {
		
		// Null or empty gives "EmptyTags".
		if ( values == null || values.length == 0) {
			return "EmptyTags";
		}
		
		StringBuilder builder = new StringBuilder();
		for ( Object  obj : this.values) {
			builder.append('[').append(obj).append(']');
		}
		
		return builder.toString();		
	}
	

}
