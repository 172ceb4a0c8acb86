package com.ixmeto.rtd.enabler.types.itso;

import java.io.Serializable;

/**
 * Anything read from a card's directory: an IPE or a cyclic log.
 */
public interface Product extends Serializable {

	/**
	 * @return the directory entry the product was read from
	 */
	DirEntry getDirEntry();
}
