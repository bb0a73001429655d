package app.bluetooth.ui;

import java.util.Objects;

/**
 * 앱 버튼 드롭다운에 표시되는 슬롯 항목 — 슬롯 번호({@code index})와 표시 이름({@code name}).
 */
public final class AppEntry {

    /** 슬롯 번호 */
    public final int index;
    /** 표시 이름 (앱 선택 시 갱신) */
    public String name;

    public AppEntry(String name, int index) {
        this.index = index;
        this.name = name;
    }

    /**
     * 동일 index 및 동일 name 일 때 동일한 것으로 판정한다.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppEntry)) return false;
        AppEntry entry = (AppEntry) other;
        if (this.index != entry.index) return false;
        if (!Objects.equals(this.name, entry.name)) return false;
        return true;
    }

    /**
     * Uses the same fields as equals; since name is mutable, an entry held in a hash set or map
     * key must not be renamed.
     */
    @Override
    public final int hashCode() {
        return (index * 31) + name.hashCode();
    }

    /** Spinner 드롭다운 표시: {@code "index : name"} */
    @Override
    public final String toString() {
        // For example, index 2 named Camera shows as "2 : Camera".
        return index + " : " + name;
    }
}
