package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumClickData {
    public final String albumId;
    public final String albumName;

    public AlbumClickData(String str, String str2) {
        this.albumId = str;
        this.albumName = str2;
    }

    /**
     * Equality is by albumId and albumName.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumClickData)) {
            return false;
        }
        AlbumClickData albumClickData = (AlbumClickData) obj;
        if (!Intrinsics.areEqual(this.albumId, albumClickData.albumId) || !Intrinsics.areEqual(this.albumName, albumClickData.albumName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination. It throws on a null field even though equals accepts
        // nulls.
        return this.albumName.hashCode() + (this.albumId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.albumId;
        String str2 = this.albumName;
        StringBuilder sb = new StringBuilder("AlbumListOnItemClickedData(albumIdString=");
        sb.append(str);
        sb.append(", albumName=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
