// Stand-in for libpag: a composition of layers (the stand-in decodes none).
package org.libpag;

public class PAGComposition {
}
