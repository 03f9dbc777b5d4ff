/*
 * Wraps a long key as a value type whose equality and hash depend only on that key.
 */
package com.selratia.base.files;

import com.selratia.base.util.FileIdRegistry;

import java.util.Arrays;

public final class FileKey extends FileIdRegistry.FileIdBase {
	public final long key;

	public FileKey(long key) {
		super();
		this.key = key;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj != null && FileKey.class == obj.getClass()) {
			FileKey that = (FileKey) obj;
			return this.key == that.key;
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Arrays.hashCode of one element gives 31 plus the Long hash, e.g. key 5 yields 36.
		Long boxedKey = this.key;
		Object[] values = new Object[]{boxedKey};
		int resultHash = Arrays.hashCode(values);
		return resultHash;
	}
}
