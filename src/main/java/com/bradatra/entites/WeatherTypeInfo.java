/*
 * Selectable weather-type item carrying a name, a checked flag, an optional WeatherTypeTitle, an
 * int type and an int id. Identity is the id alone: equals and hashCode look only at it, and
 * equals also accepts a bare Integer id. getWeatherForm turns the type into another code.
 */
package com.bradatra.entites;

public class WeatherTypeInfo {
        private String name;
        private boolean isChecked;
        private WeatherTypeTitle mWeatherTypeTitle;
        private int type;
        private int id;
        public WeatherTypeInfo() {
        }
        public WeatherTypeInfo(WeatherTypeTitle mWeatherTypeTitle) {
            this.mWeatherTypeTitle = mWeatherTypeTitle;
        }
        public WeatherTypeTitle getWeatherTypeTitle() {
            return mWeatherTypeTitle;
        }

        public void setWeatherTypeTitle(WeatherTypeTitle weatherTypeTitle) {
            this.mWeatherTypeTitle = weatherTypeTitle;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
          return  "WeatherTypeInfo{" +
                    "name='" + name + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {

            // Two items with equal ids are equal even if their name, type or checked state differ.
            if (obj instanceof WeatherTypeInfo) {
                if (((WeatherTypeInfo) obj).getId() != getId()) {
                    return false;
                }
            } else if (obj instanceof Integer) {
                // An Integer argument is compared through its text, so equals(Integer.valueOf(5))
                // is true for an item whose id is 5.
                if (Integer.parseInt(obj.toString()) != getId()) {
                    return false;
                }
            } else {
                // Any other argument, including null, falls back to Object's identity comparison.
                return super.equals(obj);
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The hash depends only on id, which matches equals for WeatherTypeInfo arguments.
            return getId() + "".hashCode();
        }

    public int getWeatherForm() {

        // Shifts types 0, 1 and 2 up by one, so type 1 gives 2; every other type gives -2.
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return -2;

        }
    }
}
