// Stand-in for ActiveAndroid's Select (com.activeandroid.query), not the real library.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
