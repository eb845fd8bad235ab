/*
 * Nested data holder for a batch of forecast entries: WeatherInfo pairs a long date with a list of
 * WeatherListEntity. Each entity carries an id, an int type, free-text contents and two
 * fishery-name properties. No method reads across fields; values pass through getters and setters
 * unchanged, and the list returned is the same reference given to setWeatherList.
 */
package com.bradatra.entites;

import java.util.List;

public class WeatherInfo {

        private long date;
        private List<WeatherListEntity> weatherList;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public List<WeatherListEntity> getWeatherList() {
            return weatherList;
        }

        public void setWeatherList(List<WeatherListEntity> weatherList) {
            this.weatherList = weatherList;
        }

        public static class WeatherListEntity {
            /**
             * fisheryName, a single string, and fishery_name, a list, are separate fields; setting
             * one leaves the other untouched.
             */
            private String fisheryName;
            private int id;
            private int type;
            private List<String> fishery_name;

            public String getFisheryName() {
                return fisheryName;
            }

            public void setFisheryName(String fisheryName) {
                this.fisheryName = fisheryName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<String> getFishery_name() {
                return fishery_name;
            }

            public void setFishery_name(List<String> fishery_name) {
                this.fishery_name = fishery_name;
            }

            private String contents;

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }
        }
    }
