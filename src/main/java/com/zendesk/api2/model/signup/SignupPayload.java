/*
 * Value object for a signup request: an account, an owner, an address, a product list and a
 * marketing flag, with field names set up for Gson serialization. Each nested class holds final
 * strings set once in its constructor and defines equals and hashCode over all of its fields. The
 * outer equals delegates field by field to those nested methods and to List.equals for products,
 * which compares elements in order, so whole payloads compare by value.
 */
package com.zendesk.api2.model.signup;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class SignupPayload {

    private final Account account;
    private final Owner owner;
    private final Address address;
    private final List<Product> products;

    /**
     * Gson writes and reads this flag under the JSON key optInMarketing instead of the field name.
     */
    @SerializedName("optInMarketing")
    private final boolean marketingConsent;

    public static class Account {

        private final String name;
        private final String subdomain;

        public Account(String name, String subdomain) {

            this.name = name;
            this.subdomain = subdomain;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Account account = (Account) o;

            // Returns false early on a name mismatch, and the subdomain comparison decides the
            // result only when the names match. This object's name and subdomain are dereferenced
            // directly, so they are expected to be non-null.
            if (!name.equals(account.name)) return false;
            return subdomain.equals(account.subdomain);

        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal accounts always get equal
            // hash codes.
            return Objects.hash(name, subdomain);
        }
    }

    public static class Owner {

        private final String name;
        private final String email;
        private final String password;

        public Owner(String name, String email, String password) {
            this.name = name;
            this.email = email;
            this.password = password;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Owner owner = (Owner) o;

            if (!name.equals(owner.name)) return false;
            if (!email.equals(owner.email)) return false;
            // Equality includes the password, so two owners with the same name and email but
            // different passwords are unequal.
            return password.equals(owner.password);

        }

        @Override
        public int hashCode() {
            return Objects.hash(name, email, password);
        }
    }

    public static class Address {

        private final String phone;

        public Address(String phone) {
            this.phone = phone;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Address address = (Address) o;

            return phone.equals(address.phone);

        }

        @Override
        public int hashCode() {
            return Objects.hash(phone);
        }
    }

    public static class Product {
        private final String name;

        public Product(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Product product = (Product) o;

            return name.equals(product.name);

        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }
    }

    /**
     * Stores the products list reference as given rather than a copy, so later changes to the
     * caller's list show through this payload and through its equals and hashCode.
     */
    public SignupPayload(Account account, Owner owner, Address address, List <Product> products, boolean marketingConsent) {
        this.account = account;
        this.owner = owner;
        this.address = address;
        this.products = products;
        this.marketingConsent = marketingConsent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignupPayload that = (SignupPayload) o;

        if (!account.equals(that.account)) return false;
        if (!owner.equals(that.owner)) return false;
        if (!address.equals(that.address)) return false;
        if (!products.equals(that.products)) return false;
        // The flag is compared last, by value: a difference only in the opt-in flag makes
        // otherwise identical payloads unequal.
        return marketingConsent == that.marketingConsent;

    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the boolean and combines it with the four nested hashes, covering
        // exactly the fields that equals checks.
        return Objects.hash(account, owner, address, products, marketingConsent);
    }
}
