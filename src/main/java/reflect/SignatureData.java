package reflect;

import org.aspectj.lang.reflect.SourceLocation;

/**
 * Where a tag was made: the type it is in, the name of its source file and the line. The column is
 * not known (0).
 */
public class SignatureData implements SourceLocation {
    public Class withinType;
    public String fileName;
    public int line;

    public SignatureData(Class withinType, String fileName, int line) {
        this.withinType = withinType;
        this.fileName = fileName;
        this.line = line;
    }

    @Override
    public Class getWithinType() {
        return withinType;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public int getColumn() {
        return 0;
    }

    @Override
    public String toString() {
        return fileName + ":" + line;
    }
}
