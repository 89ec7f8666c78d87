/*
 * Holds one page of order records plus page metadata. The metadata is current, pages, size and
 * total as ints and a searchCount flag; the page also carries a list of OrdersBean
 * column-and-direction pairs and a list of RecordsBean rows. Both nested classes are static, so
 * each can be built on its own and placed into the lists. Every member is a plain field with a
 * getter and setter. Nothing derives or cross-checks values, so pages need not agree with total
 * and size, and current is not checked against pages.
 */
package net.renleria.pojo;

import java.util.List;

public class OrderDetailsRes {
    /**
     * The int fields default to 0 and searchCount defaults to false when never set, so an unset
     * page cannot be told apart from a real zero.
     */
    private int current;
    /**
     * Both lists start as null rather than empty, so callers that iterate them must check for null
     * first.
     */
    private List<OrdersBean> orders;
    private int pages;
    private List<RecordsBean> records;
    private boolean searchCount;
    private int size;
    private int total;

    /**
     * Pairs a column name with an asc flag. When asc is never set it reads as false.
     */
    public static class OrdersBean {
        private boolean asc;
        private String column;

        public String getColumn() {
            return this.column;
        }

        public boolean isAsc() {
            return this.asc;
        }

        public void setAsc(boolean asc) {
            this.asc = asc;
        }

        public void setColumn(String column) {
            this.column = column;
        }
    }

    /**
     * One order row: home and away team ids, names and logos, league id and name, user id, name,
     * phone and personal URL, schedule id, money, order type, status, description and time
     * strings.
     */
    public static class RecordsBean {
        private int awayTeamId;
        private String awayTeamLogo;
        private String awayTeamName;
        private String description;
        private String endTime;
        private int homeTeamId;
        private String homeTeamLogo;
        private String homeTeamName;
        /**
         * The ids are primitive ints, so they default to 0 when absent rather than null.
         */
        private int id;
        private int leagueId;
        private String leagueName;
        /**
         * money is a boxed Double, the only nullable number in this row. getMoney can return null,
         * and unboxing that to double without a check throws NullPointerException.
         */
        private Double money;
        /**
         * orderType and status are bare ints, and this class defines no set of allowed values for
         * them.
         */
        private int orderType;
        private String personalUrl;
        private String phone;
        private int scheduleId;
        /**
         * The start, end and time values are kept as raw strings. No date parsing happens here,
         * and nothing checks that startTime comes before endTime.
         */
        private String startTime;
        private int status;
        private String time;
        private int userId;
        private String userName;

        public int getAwayTeamId() {
            return this.awayTeamId;
        }

        public String getAwayTeamLogo() {
            return this.awayTeamLogo;
        }

        public String getAwayTeamName() {
            return this.awayTeamName;
        }

        public String getDescription() {
            return this.description;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public int getHomeTeamId() {
            return this.homeTeamId;
        }

        public String getHomeTeamLogo() {
            return this.homeTeamLogo;
        }

        public String getHomeTeamName() {
            return this.homeTeamName;
        }

        public int getId() {
            return this.id;
        }

        public int getLeagueId() {
            return this.leagueId;
        }

        public String getLeagueName() {
            return this.leagueName;
        }

        /**
         * Returns the boxed value as is, which may be null if the setter was never called or was
         * given null.
         */
        public Double getMoney() {
            return this.money;
        }

        public int getOrderType() {
            return this.orderType;
        }

        public String getPersonalUrl() {
            return this.personalUrl;
        }

        public String getPhone() {
            return this.phone;
        }

        public int getScheduleId() {
            return this.scheduleId;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTime() {
            return this.time;
        }

        public int getUserId() {
            return this.userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setAwayTeamId(int awayTeamId) {
            this.awayTeamId = awayTeamId;
        }

        public void setAwayTeamLogo(String awayTeamLogo) {
            this.awayTeamLogo = awayTeamLogo;
        }

        public void setAwayTeamName(String awayTeamName) {
            this.awayTeamName = awayTeamName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHomeTeamId(int homeTeamId) {
            this.homeTeamId = homeTeamId;
        }

        public void setHomeTeamLogo(String homeTeamLogo) {
            this.homeTeamLogo = homeTeamLogo;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPersonalUrl(String personalUrl) {
            this.personalUrl = personalUrl;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public int getCurrent() {
        return this.current;
    }

    public List<OrdersBean> getOrders() {
        return this.orders;
    }

    public int getPages() {
        return this.pages;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits a caller makes to it change this
     * object.
     */
    public List<RecordsBean> getRecords() {
        return this.records;
    }

    public int getSize() {
        return this.size;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * The getter uses the is prefix because the field is boolean, so the property reads as
     * searchCount.
     */
    public boolean isSearchCount() {
        return this.searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
