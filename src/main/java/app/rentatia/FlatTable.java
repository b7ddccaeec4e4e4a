/*
 * Reads a table stored in a ByteBuffer, where the int at the object position points back to a
 * vtable whose first short is the vtable's length. reset must run before getField. The constructor
 * makes sure the ConfigHolder singleton exists.
 */
package app.rentatia;

import config.ConfigHolder;

import java.nio.ByteBuffer;

public class FlatTable {
    public int objectOffset;
    public int vtableLength;
    public int vtableOffset;
    public ByteBuffer buffer;

    public FlatTable() {
        if (ConfigHolder.instance == null) {
            ConfigHolder.instance = new ConfigHolder();
        }
    }

    /**
     * offset is a byte offset into the vtable: with vtableLength 8, offset 6 reads the short at
     * vtableOffset + 6, and offset 8 returns 0.
     */
    public final int getField(int offset) {
        return offset < this.vtableLength ? this.buffer.getShort(this.vtableOffset + offset) : 0;
    }

    public final void reset(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        short vtableLength = 0;
        if (buffer != null) {
            this.objectOffset = position;
            // the int at the object position is the distance back to its vtable
            this.vtableOffset = position - buffer.getInt(position);
            vtableLength = buffer.getShort(this.vtableOffset);
        } else {
            // With a null buffer the length stays 0, so getField returns 0 without reading the
            // buffer.
            this.objectOffset = 0;
            this.vtableOffset = 0;
        }
        this.vtableLength = vtableLength;
    }
}
