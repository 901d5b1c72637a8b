/*
 * Rebuilds a DataHolder from a SafeParcel-layout Parcel, reading a string array (field 1), cursor
 * windows (2), an int (3), a Bundle (4) and an int (1000), and skipping unknown ids. It then
 * derives two lookups on the holder: c, a Bundle from each name in b to its index, and u, an array
 * giving each window in r its starting offset in the overall row count.
 */
package parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CursorWindow[] windows = null;
        Bundle bundle = null;
        String[] columns = null;
        int field1000 = 0;
        int field3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    columns = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 2:
                    windows = SafeParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 1000:
                    field1000 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(field1000,
                columns,
                windows,
                field3,
                bundle);
        // Map each column name to its index
        dataHolder.c = new Bundle();
        int column = 0;
        while (true) {
            String[] columnNames = dataHolder.b;
            if (column >= columnNames.length) {
                break;
            }
            // A duplicate name keeps the index of its last occurrence, because putInt overwrites
            // the earlier entry.
            dataHolder.c.putInt(columnNames[column], column);
            column++;
        }
        // Running row offset of each window
        dataHolder.u = new int[dataHolder.r.length];
        int windowIndex = 0;
        int rowCount = 0;
        while (true) {
            CursorWindow[] holderWindows = dataHolder.r;
            if (windowIndex >= holderWindows.length) {
                return dataHolder;
            }
            dataHolder.u[windowIndex] = rowCount;
            // This reduces to the window's start position plus its row count, the row just past
            // the window, so rows that overlap the previous window are not counted twice: windows
            // (start 0, 10 rows) and (start 8, 5 rows) give u = [0, 10] and a final count of 13.
            rowCount += holderWindows[windowIndex].getNumRows()
                    - (rowCount - holderWindows[windowIndex].getStartPosition());
            windowIndex++;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
