/*
 * Immutable value holding an album id and name, with equality and hashing over both fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumClickData {
    public final String albumId;
    public final String albumName;

    public AlbumClickData(String albumId, String albumName) {
        this.albumId = albumId;
        this.albumName = albumName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlbumClickData)) {
            return false;
        }
        AlbumClickData data = (AlbumClickData) other;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.albumId, data.albumId) || !Intrinsics.areEqual(this.albumName, data.albumName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(albumId) + hash(albumName) over the same fields equals compares, so
        // equal instances always hash alike.
        return this.albumName.hashCode() + (this.albumId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String albumId = this.albumId;
        String albumName = this.albumName;
        // The printed label and first field name differ from this class's own name and field.
        StringBuilder sb = new StringBuilder("AlbumListOnItemClickedData(albumIdString=");
        sb.append(albumId);
        sb.append(", albumName=");
        sb.append(albumName);
        sb.append(")");
        return sb.toString();
    }
}
